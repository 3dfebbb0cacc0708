/*
 * Carries eight String values through an all-arguments constructor and plain accessors. Nothing is
 * parsed, validated or derived, so a null or empty argument is stored exactly as given.
 */
package cn.galdatec.all.pojo;

public class FD4 {
	private String	name;
	private String	hy;
	private String	dq;
	private String	tzr;
	private String	zmhbbs;
	private String	tcsj;
	private String	tcfs;
	private String	tcje;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getHy() {
		return hy;
	}
	public void setHy(String hy) {
		this.hy = hy;
	}
	public String getDq() {
		return dq;
	}
	public void setDq(String dq) {
		this.dq = dq;
	}
	public String getTzr() {
		return tzr;
	}
	public void setTzr(String tzr) {
		this.tzr = tzr;
	}
	public String getZmhbbs() {
		return zmhbbs;
	}
	public void setZmhbbs(String zmhbbs) {
		this.zmhbbs = zmhbbs;
	}
	public String getTcsj() {
		return tcsj;
	}
	public void setTcsj(String tcsj) {
		this.tcsj = tcsj;
	}
	public String getTcfs() {
		return tcfs;
	}
	public void setTcfs(String tcfs) {
		this.tcfs = tcfs;
	}
	public String getTcje() {
		return tcje;
	}
	public void setTcje(String tcje) {
		this.tcje = tcje;
	}
	/**
	 * Parameter order must match the field order above. Because every parameter is a String, a
	 * misordered call compiles without error. No no-argument constructor exists, so an instance
	 * cannot be created without passing all eight values.
	 */
	public FD4(String name, String hy, String dq, String tzr, String zmhbbs, String tcsj,
			String tcfs, String tcje) {
		super();
		this.name = name;
		this.hy = hy;
		this.dq = dq;
		this.tzr = tzr;
		this.zmhbbs = zmhbbs;
		this.tcsj = tcsj;
		this.tcfs = tcfs;
		this.tcje = tcje;
	}
	
	

	
}
