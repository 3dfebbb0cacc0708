/*
 * Holds one featured project's listing as six plain strings (id, name, amount, region, publish
 * time and industry), each with a getter and setter. Nothing is parsed or checked.
 */
package com.symera.yh.pojo;

/**
 * 专题项目
 * 
 */
public class BD {

	private String id;
	private String name;// 项目名称
	private String fbjg;// 融资金额
	private String dq;// 地区
	private String fbsj;// 发布时间
	private String hy;// 行业

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFbjg() {
		return fbjg;
	}

	public void setFbjg(String fbjg) {
		this.fbjg = fbjg;
	}

	public String getDq() {
		return dq;
	}

	public void setDq(String dq) {
		this.dq = dq;
	}

	public String getFbsj() {
		return fbsj;
	}

	public void setFbsj(String fbsj) {
		this.fbsj = fbsj;
	}

	public String getHy() {
		return hy;
	}

	public void setHy(String hy) {
		this.hy = hy;
	}

	/**
	 * The only constructor takes all six values in field order; since every parameter is a String,
	 * swapping two arguments still compiles, so call sites must keep this order.
	 */
	public BD(String id, String name, String fbjg, String dq, String fbsj,
			String hy) {

		this.id = id;
		this.name = name;//项目名称
		this.fbjg = fbjg;//融资金额
		this.dq = dq;//地区
		this.fbsj = fbsj;//发布时间
		this.hy = hy;//行业

	}
}
