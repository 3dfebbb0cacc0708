/*
 * Immutable personnel-change list entry of six strings: an id followed by name, company, title,
 * email and phone, fixed by the constructor in that order.
 */
package cn.galdatec.all.pojo;

/**
 * 人事变动列表项
 */
public class PeopleChange {
	private String	id;
	private String	username;//姓名
	private String	company;//所属公司
	private String	title;//职务
	private String	email;//邮箱
	private String	phone;//手机
	public String getId() {
		return id;
	}
	public String getUsername() {
		return username;
	}
	public String getCompany() {
		return company;
	}
	public String getTitle() {
		return title;
	}
	public String getEmail() {
		return email;
	}
	public String getPhone() {
		return phone;
	}
	public PeopleChange(String id, String username, String company, String title, String email, String phone) {
		super();
		this.id = id;
		this.username = username;
		this.company = company;
		this.title = title;
		this.email = email;
		this.phone = phone;
	}
}
