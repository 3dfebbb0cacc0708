/*
 * Immutable pair of username and password strings, set only by the constructor and read through
 * two getters.
 */
package cn.galdatec.all.pojo;

/**
 * 登录用户：用户名和密码（提交 lga 的 name、pwd）
 */
public class Login {
	private String	username;//用户名
	private String	password;//密码
	public String getUsername() {
		return username;
	}
	public String getPassword() {
		return password;
	}
	public Login(String username, String password) {
		super();
		this.username = username;
		this.password = password;
	}
}
