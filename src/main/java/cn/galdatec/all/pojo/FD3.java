/*
 * Holds seven String values, set together by the constructor or one at a time by the paired
 * getters and setters, with no check or conversion on any of them.
 */
package cn.galdatec.all.pojo;

public class FD3 {
	private String	name;
	private String	hy;
	private String	dq;
	private String	tzr;
	private String	tzsj;
	private String	tzje;
	private String	lc;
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
	public String getTzsj() {
		return tzsj;
	}
	public void setTzsj(String tzsj) {
		this.tzsj = tzsj;
	}
	public String getTzje() {
		return tzje;
	}
	public void setTzje(String tzje) {
		this.tzje = tzje;
	}
	public String getLc() {
		return lc;
	}
	public void setLc(String lc) {
		this.lc = lc;
	}
	/**
	 * Every parameter is a String bound by position, so swapping two arguments at a call site
	 * compiles and stores values in the wrong fields. Declaring this constructor also removes the
	 * default no-argument one.
	 */
	public FD3(String name, String hy, String dq, String tzr, String tzsj,
			String tzje, String lc) {
		super();
		this.name = name;
		this.hy = hy;
		this.dq = dq;
		this.tzr = tzr;
		this.tzsj = tzsj;
		this.tzje = tzje;
		this.lc = lc;
	}		
	
	
}
