/*
 * Holds one project's detail strings, which the constructor fixes. A list of related Qybd
 * companies is attached afterwards through the only setter.
 */
package cn.galdatec.all.pojo;

import java.util.List;

/**
 * 专题项目详情，附相关企业列表
 */
public class BDInfo {
	private String	name;//项目名称
	private String	fbjg;//融资金额
	private String	dq;//地区
	private String	hy;//行业
	private String	fbsj;//发布时间
	private String	jj;//简介
	private List<Qybd>	qybdList;//相关企业
	public String getName() {
		return name;
	}
	public String getFbjg() {
		return fbjg;
	}
	public String getDq() {
		return dq;
	}
	public String getHy() {
		return hy;
	}
	public String getFbsj() {
		return fbsj;
	}
	public String getJj() {
		return jj;
	}
	public List<Qybd> getQybdList() {
		return qybdList;
	}
	/**
	 * The constructor never sets this list, so getQybdList() returns null until a caller assigns
	 * one.
	 */
	public void setQybdList(List<Qybd> qybdList) {
		this.qybdList = qybdList;
	}
	public BDInfo(String name, String fbjg, String dq, String hy, String fbsj, String jj) {
		super();
		this.name = name;
		this.fbjg = fbjg;
		this.dq = dq;
		this.hy = hy;
		this.fbsj = fbsj;
		this.jj = jj;
	}
}
