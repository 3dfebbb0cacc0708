/*
 * Holds one later change record for an invested company as six strings: id, bgwcsj, bbgf, je,
 * vcpezc and gq. The constructor fills all six in field order, and the getters and setters pass
 * values through unchanged.
 */
package com.symera.yh.pojo;

/**
* 创投投资的企业公司后来的变更
* 
*/
public class Co7 {

	private String id;//id
	private String bgwcsj;//变更完成时间
	private String bbgf;//不变更方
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
	
	public String getBbgf() {
		return bbgf;
	}
	
	public void setBbgf(String bbgf) {
		this.bbgf = bbgf;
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
	 * Order is id, bgwcsj, bbgf, je, vcpezc, gq; Co8 takes the same six values in the same order
	 * but names the third bgf, so code moving between the two types must switch to getBgf/setBgf.
	 */
	public Co7(String id,//id
			String bgwcsj,//变更完成时间
			String bbgf,//不变更方
			String je,//金额
			String vcpezc,//vcpe支持
			String gq//股权
	) {
		this.id = id;
		this.bgwcsj = bgwcsj;
		this.bbgf = bbgf;
		this.je = je;
		this.vcpezc = vcpezc;
		this.gq = gq;
	}

}
