/*
 * Immutable related-company entry of name, id and sid strings, set in that order by the
 * constructor.
 */
package cn.galdatec.all.pojo;

/**
 * 专题项目的相关企业
 */
public class Qybd {
	private String	name;//企业名称
	private String	id;
	private String	sid;//序号
	public String getName() {
		return name;
	}
	public String getId() {
		return id;
	}
	public String getSid() {
		return sid;
	}
	public Qybd(String name, String id, String sid) {
		super();
		this.name = name;
		this.id = id;
		this.sid = sid;
	}
}
