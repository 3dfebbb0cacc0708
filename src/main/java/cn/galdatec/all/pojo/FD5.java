/*
 * Immutable contact entry with six strings, name, lxr, dh, cz, email and dz. The constructor takes
 * them by position, they are read through getters, and nothing can change them afterwards.
 */
package cn.galdatec.all.pojo;

/**
 * 主要联系人
 */
public class FD5 {
	private String	name;//姓名
	private String	lxr;//联系人
	private String	dh;//电话
	private String	cz;//传真
	private String	email;//email
	private String	dz;//地址
	public String getName() {
		return name;
	}
	public String getLxr() {
		return lxr;
	}
	public String getDh() {
		return dh;
	}
	public String getCz() {
		return cz;
	}
	public String getEmail() {
		return email;
	}
	public String getDz() {
		return dz;
	}
	public FD5(String name, String lxr, String dh, String cz, String email, String dz) {
		super();
		this.name = name;
		this.lxr = lxr;
		this.dh = dh;
		this.cz = cz;
		this.email = email;
		this.dz = dz;
	}
}
