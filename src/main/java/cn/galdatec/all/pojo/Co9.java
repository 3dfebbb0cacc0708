/*
 * Immutable record of one project linked to a company: an id plus four display strings. The
 * constructor takes them in the order id, name, mc, fbsj, fbjg, and they are exposed only through
 * getters.
 */
package cn.galdatec.all.pojo;

/**
 * 企业的专题项目
 */
public class Co9 {
	private String	id;
	private String	name;//项目标题
	private String	mc;//名称
	private String	fbsj;//发布时间
	private String	fbjg;//发布机构
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getMc() {
		return mc;
	}
	public String getFbsj() {
		return fbsj;
	}
	public String getFbjg() {
		return fbjg;
	}
	public Co9(String id, String name, String mc, String fbsj, String fbjg) {
		super();
		this.id = id;
		this.name = name;
		this.mc = mc;
		this.fbsj = fbsj;
		this.fbjg = fbjg;
	}
}
