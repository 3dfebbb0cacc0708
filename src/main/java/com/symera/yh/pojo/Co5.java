/*
 * Holds six strings for one entry (time, position, valuation, round, amount and investing
 * institution), set together by the constructor and read or replaced through getters and setters.
 * Nothing is validated.
 */
package com.symera.yh.pojo;

/**
* 创投团队
* 
*/
public class Co5 {

	private String sj;//时间
	private String jd;//职位
	private String gq;//估值
	private String lc;//轮次
	private String je;//金额
	private String tzjg;//投资机构

	public String getSj() {
		return sj;
	}


	public void setSj(String sj) {
		this.sj = sj;
	}


	public String getJd() {
		return jd;
	}


	public void setJd(String jd) {
		this.jd = jd;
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


	public String getJe() {
		return je;
	}


	public void setJe(String je) {
		this.je = je;
	}


	public String getTzjg() {
		return tzjg;
	}


	public void setTzjg(String tzjg) {
		this.tzjg = tzjg;
	}


	/**
	 * Positional order is sj, jd, gq, lc, je, tzjg; swapping two of these String arguments still
	 * compiles, so callers must follow it.
	 */
	public Co5(String sj, String jd, String gq,
			   String lc, String je, String tzjg) {
		this.sj = sj;//时间
		this.jd = jd;//职位
		this.gq = gq;//估值
		this.lc = lc;//轮次
		this.je = je;//金额
		this.tzjg = tzjg;//投资机构
	}

}
