/*
 * Holds six String values set together by the constructor and read or replaced through simple
 * accessors, with no checks.
 */
package cn.galdatec.all.pojo;

public class TZFInfo {
	
	private String	name;
	private String	tzr;
	private String	gq;
	private String	jj;
	private String	tzje;
	private String	tzlx;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTzr() {
		return tzr;
	}
	public void setTzr(String tzr) {
		this.tzr = tzr;
	}
	public String getGq() {
		return gq;
	}
	public void setGq(String gq) {
		this.gq = gq;
	}
	public String getJj() {
		return jj;
	}
	public void setJj(String jj) {
		this.jj = jj;
	}
	public String getTzje() {
		return tzje;
	}
	public void setTzje(String tzje) {
		this.tzje = tzje;
	}
	public String getTzlx() {
		return tzlx;
	}
	public void setTzlx(String tzlx) {
		this.tzlx = tzlx;
	}
	/**
	 * Parameters bind by position in field order. All of them are String, so swapped arguments
	 * compile, and no no-argument constructor is declared.
	 */
	public TZFInfo(String name, String tzr, String gq, String jj, String tzje, String tzlx) {
		super();
		this.name = name;
		this.tzr = tzr;
		this.gq = gq;
		this.jj = jj;
		this.tzje = tzje;
		this.tzlx = tzlx;
	}
	
	
}
