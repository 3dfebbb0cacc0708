/*
 * Holds the same six string fields as Co7 in the same order, with the third named bgf instead of
 * bbgf. The two classes share no supertype, so an instance of one cannot be passed where the other
 * is expected, and data must be copied field by field.
 */
package com.symera.yh.pojo;

/**
* 创投投资的企业公司后来的变更
* 
*/
public class Co8 {
	
	private String id;//id
	private String bgwcsj;//变更完成时间
	private String bgf;//不变更方
	private String je;//金额
	private String vcpezc;//vcpe支持
	private String gq;//股权
	
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getBgwcsj() {
		return bgwcsj;
	}
	
	public void setBgwcsj(String bgwcsj) {
		this.bgwcsj = bgwcsj;
	}
	
	public String getBgf() {
		return bgf;
	}
	
	public void setBgf(String bgf) {
		this.bgf = bgf;
	}
	
	public String getJe() {
		return je;
	}
	
	public void setJe(String je) {
		this.je = je;
	}
	
	public String getVcpezc() {
		return vcpezc;
	}
	
	public void setVcpezc(String vcpezc) {
		this.vcpezc = vcpezc;
	}
	
	public String getGq() {
		return gq;
	}
	
	public void setGq(String gq) {
		this.gq = gq;
	}
	
	
	/**
	 * This is the sole constructor, in field order; its six String parameters let swapped
	 * arguments compile, and without a no-argument constructor every instance starts from all six
	 * values, any of which may be null.
	 */
	public Co8(String id,//id
	 		 String bgwcsj,//变更完成时间
			 String bgf,//不变更方
			 String je,//金额
			 String vcpezc,//vcpe支持
			 String gq//股权
	) {
		this.id = id;
		this.bgwcsj = bgwcsj;
		this.bgf = bgf;
		this.je = je;
		this.vcpezc = vcpezc;
		this.gq = gq;
	}

}
