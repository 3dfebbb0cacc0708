/*
 * Holds one past financing round as five strings (publish time, round, valuation, amount and
 * type), set together by the constructor and exposed by getters and setters without any parsing.
 */
package com.symera.yh.pojo;

/**
 * 创投投资的公司的历史融资轮次
 * 
 */
public class Co4 {

	private String fbsj;// 发布时间
	private String lc;// 轮次
	private String gq;// 估值
	private String rzje;// 融资金额
	private String rzlx;// 融资类型
	
	
	
	
	public String getFbsj() {
		return fbsj;
	}

	public void setFbsj(String fbsj) {
		this.fbsj = fbsj;
	}

	public String getLc() {
		return lc;
	}

	public void setLc(String lc) {
		this.lc = lc;
	}

	public String getGq() {
		return gq;
	}

	public void setGq(String gq) {
		this.gq = gq;
	}

	public String getRzje() {
		return rzje;
	}

	public void setRzje(String rzje) {
		this.rzje = rzje;
	}

	public String getRzlx() {
		return rzlx;
	}

	public void setRzlx(String rzlx) {
		this.rzlx = rzlx;
	}

	/**
	 * Parameter order fbsj, lc, gq, rzje, rzlx matches the fields; all are Strings, so swapped
	 * arguments compile. This sole constructor also removes the implicit no-argument one.
	 */
	public Co4(String fbsj,//发布时间
			   String lc,//轮次
               String gq, //估值
               String rzje, //融资金额
               String rzlx //融资类型
              ) {

		  
		         this.fbsj=fbsj;//发布时间
                 this.lc=lc;//轮次
                 this.gq=gq; //估值
                 this.rzje=rzje; //融资金额
                 this.rzlx=rzlx; //融资类型
              
	}

	
}
