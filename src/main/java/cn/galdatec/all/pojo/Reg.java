/*
 * Immutable registration request of username, password and ver strings, taken in that order by the
 * constructor and read back through getters.
 */
package cn.galdatec.all.pojo;

/**
 * 注册用户（提交 rga 的 email、pwd、ver）
 */
public class Reg {
	private String	username;//用户名
	private String	password;//密码
	private String	ver;//版本
	public String getUsername() {
		return username;
	}
	public String getPassword() {
		return password;
	}
	public String getVer() {
		return ver;
	}
	public Reg(String username, String password, String ver) {
		super();
		this.username = username;
		this.password = password;
		this.ver = ver;
	}
}
