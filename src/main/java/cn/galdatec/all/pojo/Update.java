/*
 * Carries a username and two password strings, new_pwd and c_new_pwd, set through the constructor
 * or the setters.
 */
package cn.galdatec.all.pojo;

public class Update {
	private String	username;
	private String	new_pwd;
	private String	c_new_pwd;
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getNew_pwd() {
		return new_pwd;
	}
	public void setNew_pwd(String new_pwd) {
		this.new_pwd = new_pwd;
	}
	public String getC_new_pwd() {
		return c_new_pwd;
	}
	public void setC_new_pwd(String c_new_pwd) {
		this.c_new_pwd = c_new_pwd;
	}
	/**
	 * Nothing here compares new_pwd with c_new_pwd, so any matching check is up to the caller.
	 */
	public Update(String username, String new_pwd, String c_new_pwd) {
		super();
		this.username = username;
		this.new_pwd = new_pwd;
		this.c_new_pwd = c_new_pwd;
	}
	
	
}
