/*
 * Holds one listed investment as six strings: listing time, exchange, issue price, listing type,
 * stock code and amount raised. The constructor sets them all, and getters and setters pass values
 * through unchanged, so gpdm keeps any leading zeros the caller gives it.
 */
package com.symera.yh.pojo;

/**
* 创投投资的上市的项目
* 
*/
public class Co6 {

	private String sj;//上市时间
	private String jys;//交易所
	private String fxj;//发行价
	private String sslx;//上市类型
	private String gpdm;//股票代码
	private String rze;//融资额

	public String getSj() {
		return sj;
	}


	public void setSj(String sj) {
		this.sj = sj;
	}


	public String getJys() {
		return jys;
	}


	public void setJys(String jys) {
		this.jys = jys;
	}


	public String getFxj() {
		return fxj;
	}


	public void setFxj(String fxj) {
		this.fxj = fxj;
	}


	public String getSslx() {
		return sslx;
	}


	public void setSslx(String sslx) {
		this.sslx = sslx;
	}


	public String getGpdm() {
		return gpdm;
	}


	public void setGpdm(String gpdm) {
		this.gpdm = gpdm;
	}


	public String getRze() {
		return rze;
	}


	public void setRze(String rze) {
		this.rze = rze;
	}


	/**
	 * This is the sole constructor, with parameters in declaration order; with six String
	 * parameters a misordered call compiles without error.
	 */
	public Co6(String sj,//上市时间
			   String jys,//交易所
			   String fxj,//发行价
			   String sslx,//上市类型
			   String gpdm,//股票代码
			   String rze//融资额
	) {
		this.sj = sj;
		this.jys = jys;
		this.fxj = fxj;
		this.sslx = sslx;
		this.gpdm = gpdm;
		this.rze = rze;
	}

}
