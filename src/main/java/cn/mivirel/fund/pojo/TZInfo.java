/*
 * Holds ten text fields of one investment record, set all at once by the constructor or one by one
 * by the setters. Nothing is validated or converted, so amounts and times stay as the strings
 * given.
 */
package cn.mivirel.fund.pojo;

/**
 * 投资情况
 */
public class TZInfo {
	private String name;
	private String tzsj;
	private String tzjeo;
	private String tzje;
	private String tzf;
	private String gq;
	private String lc;
	private String qygz;
	private String gs;
	private String szf;//估值
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTzsj() {
		return tzsj;
	}
	public void setTzsj(String tzsj) {
		this.tzsj = tzsj;
	}
	public String getTzjeo() {
		return tzjeo;
	}
	public void setTzjeo(String tzjeo) {
		this.tzjeo = tzjeo;
	}
	public String getTzje() {
		return tzje;
	}
	public void setTzje(String tzje) {
		this.tzje = tzje;
	}
	public String getTzf() {
		return tzf;
	}
	public void setTzf(String tzf) {
		this.tzf = tzf;
	}
	public String getGq() {
		return gq;
	}
	public void setGq(String gq) {
		this.gq = gq;
	}
	public String getLc() {
		return lc;
	}
	public void setLc(String lc) {
		this.lc = lc;
	}
	public String getQygz() {
		return qygz;
	}
	public void setQygz(String qygz) {
		this.qygz = qygz;
	}
	public String getGs() {
		return gs;
	}
	public void setGs(String gs) {
		this.gs = gs;
	}
	public String getSzf() {
		return szf;
	}
	public void setSzf(String szf) {
		this.szf = szf;
	}
	/**
	 * Arguments map by position to name, tzsj, tzjeo, tzje, tzf, gq, lc, qygz, gs, szf. All are
	 * strings, so swapping two of them still compiles.
	 */
	public TZInfo(String name, String tzsj, String tzjeo, String tzje,
			String tzf, String gq, String lc, String qygz, String gs,
			String szf) {
		super();
		this.name = name;
		this.tzsj = tzsj;
		this.tzjeo = tzjeo;
		this.tzje = tzje;
		this.tzf = tzf;
		this.gq = gq;
		this.lc = lc;
		this.qygz = qygz;
		this.gs = gs;
		this.szf = szf;
	}
	
}
