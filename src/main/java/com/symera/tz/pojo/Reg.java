/*
 * Immutable registration record: the constructor sets all five strings once, and the getters only
 * read them back.
 */
package com.symera.tz.pojo;

/**
 * 注册用户（提交 rg 的 Uname、email、Mobl、Cname、Pwd）
 */
public class Reg {
	private String	username;//用户名
	private String	email;//邮箱
	private String	mobile;//手机
	private String	company;//公司
	private String	password;//密码
	public String getUsername() {
		return username;
	}
	public String getEmail() {
		return email;
	}
	public String getMobile() {
		return mobile;
	}
	public String getCompany() {
		return company;
	}
	public String getPassword() {
		return password;
	}
	/**
	 * Values are stored exactly as given, in the order name, email, mobile, company, password,
	 * with no check for null or empty.
	 */
	public Reg(String username, String email, String mobile, String company, String password) {
		super();
		this.username = username;
		this.email = email;
		this.mobile = mobile;
		this.company = company;
		this.password = password;
	}
}
