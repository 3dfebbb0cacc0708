/*
 * Immutable person detail of six strings. PeopleInfoTask reads every one into its screen, treats
 * an empty icon path as no picture, and appends any other path to a fixed URL prefix.
 */
package cn.galdatec.all.pojo;

/**
 * 人物详情
 */
public class PeopleInfo {
	private String	name;//姓名
	private String	phone;//电话
	private String	fax;//传真
	private String	email;//邮箱
	private String	summary;//简介
	private String	icon;//头像路径
	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}
	public String getFax() {
		return fax;
	}
	public String getEmail() {
		return email;
	}
	public String getSummary() {
		return summary;
	}
	public String getIcon() {
		return icon;
	}
	public PeopleInfo(String name, String phone, String fax, String email, String summary, String icon) {
		super();
		this.name = name;
		this.phone = phone;
		this.fax = fax;
		this.email = email;
		this.summary = summary;
		this.icon = icon;
	}
}
