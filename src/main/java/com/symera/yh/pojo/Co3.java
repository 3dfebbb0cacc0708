/*
 * Holds one financial-statement snapshot for a company as twenty-three strings: report type, unit
 * and update time, then balance-sheet and income figures, then ratios and growth rates. Values
 * arrive through a single positional constructor and are exposed through getters and setters.
 * Nothing is computed here, and the formulas in the field notes are never recomputed or checked
 * against the stored figures.
 */
package com.symera.yh.pojo;

/**
* 创投公司的财务表 
* 
*/
public class Co3 {

	private String cblx;//报表类型
	private String dw;//单位
	private String gxsj;//更新时间

	private String zzc;//--总资产
	private String jzc;//--净资产
	private String fzhj;//--负债合计
	private String syzqyhj;//--所有者权益
	
	private String yysr;//--营业收入
	private String yycb;//--营业成本
	private String jlr;//---净利润
	
	/**
	 * Ratio fields hold finished results as text; if the figures are liabilities 40 and total
	 * assets 100, the caller must supply zcfzl already worked out from 40 over 100, because this
	 * class never divides fzhj by zzc.
	 */
	private String mll;//--毛利率=毛利润/销售额
	private String zcfzl;//--资产负债率=负债合计/总资产	
	private String roa;//-- ROA=净利润/总资产Total Assets
	private String roe;//-- ROE=净利润/股东权益Shareholders' Equity
	private String xsmll;//-- //***销售毛利率=(营业收入 -营业成本)/营业收入
	private String ldbl; //-- 流动比率=流动资产/流动负债
	private String sdbl;//-- 速动比率=可用速动资产/流动负债
	private String xjbl;//-- 现金比率=现金/流动负债
	/**
	 * zcfzl1 is separate from zcfzl and has its own getter and setter, so setting one never
	 * changes the other.
	 */
	private String zcfzl1;//--资产负债比 
	private String zzczzl;//-- 总资产增长率=总资产本期增长额/月初资产总额
	private String qybs;//--权益比=公司的权益除以总资产
	private String zysrzzl;//--主营业务收入增长率=本年主营业务收入减去上年主营业务收入后的差额除以上年主营业务收入等于 
	/**
	 * lrze comes last both here and in the constructor, after the ratio fields rather than with
	 * the income figures.
	 */
	private String lrze;//利润总额
	
	

	
	
	
	
	
	
	
	
/**
 * Every accessor below passes its field through unchanged, with no trimming, parsing or null
 * handling, so whatever text the constructor or a setter stored is what reads back.
 */
public String getCblx() {
		return cblx;
	}





	public void setCblx(String cblx) {
		this.cblx = cblx;
	}





	public String getDw() {
		return dw;
	}





	public void setDw(String dw) {
		this.dw = dw;
	}





	public String getGxsj() {
		return gxsj;
	}





	public void setGxsj(String gxsj) {
		this.gxsj = gxsj;
	}





	public String getZzc() {
		return zzc;
	}





	public void setZzc(String zzc) {
		this.zzc = zzc;
	}





	public String getJzc() {
		return jzc;
	}





	public void setJzc(String jzc) {
		this.jzc = jzc;
	}





	public String getFzhj() {
		return fzhj;
	}





	public void setFzhj(String fzhj) {
		this.fzhj = fzhj;
	}





	public String getSyzqyhj() {
		return syzqyhj;
	}





	public void setSyzqyhj(String syzqyhj) {
		this.syzqyhj = syzqyhj;
	}





	public String getYysr() {
		return yysr;
	}





	public void setYysr(String yysr) {
		this.yysr = yysr;
	}





	public String getYycb() {
		return yycb;
	}





	public void setYycb(String yycb) {
		this.yycb = yycb;
	}





	public String getJlr() {
		return jlr;
	}





	public void setJlr(String jlr) {
		this.jlr = jlr;
	}





	public String getMll() {
		return mll;
	}





	public void setMll(String mll) {
		this.mll = mll;
	}





	public String getZcfzl() {
		return zcfzl;
	}





	public void setZcfzl(String zcfzl) {
		this.zcfzl = zcfzl;
	}





	public String getRoa() {
		return roa;
	}





	public void setRoa(String roa) {
		this.roa = roa;
	}





	public String getRoe() {
		return roe;
	}





	public void setRoe(String roe) {
		this.roe = roe;
	}





	public String getXsmll() {
		return xsmll;
	}





	public void setXsmll(String xsmll) {
		this.xsmll = xsmll;
	}





	public String getLdbl() {
		return ldbl;
	}





	public void setLdbl(String ldbl) {
		this.ldbl = ldbl;
	}





	public String getSdbl() {
		return sdbl;
	}





	public void setSdbl(String sdbl) {
		this.sdbl = sdbl;
	}





	public String getXjbl() {
		return xjbl;
	}





	public void setXjbl(String xjbl) {
		this.xjbl = xjbl;
	}





	public String getZcfzl1() {
		return zcfzl1;
	}





	public void setZcfzl1(String zcfzl1) {
		this.zcfzl1 = zcfzl1;
	}





	public String getZzczzl() {
		return zzczzl;
	}





	public void setZzczzl(String zzczzl) {
		this.zzczzl = zzczzl;
	}





	public String getQybs() {
		return qybs;
	}





	public void setQybs(String qybs) {
		this.qybs = qybs;
	}





	public String getZysrzzl() {
		return zysrzzl;
	}





	public void setZysrzzl(String zysrzzl) {
		this.zysrzzl = zysrzzl;
	}





	public String getLrze() {
		return lrze;
	}





	public void setLrze(String lrze) {
		this.lrze = lrze;
	}





/**
 * Takes twenty-three String parameters in exactly the field order: three header values, four
 * balance figures, three income figures, then twelve ratios and lrze. Because all share one type,
 * a shifted argument compiles and silently lands in the neighbouring field. This is also the only
 * constructor, so no empty instance can be created.
 */
public Co3(String cblx,//报表类型汇总
		String dw,//单位
		String gxsj,//更新时间

		String zzc,//-总资产
		String jzc,//-净资产
		String fzhj,//-负债合计
		String syzqyhj,//-所有者权益
		
		String yysr,//-营业收入
		String yycb,//-营业成本
		String jlr,//--净利润
		
		String mll,
		String zcfzl,//--资产负债率
		String roa,
		String roe,
		String xsmll,
		String ldbl, 
		String sdbl,
		String xjbl,
		String zcfzl1,
		String zzczzl,
		String qybs,
		String zysrzzl,
		String lrze) {

	// Assignments follow the parameter list one to one, so a new field needs a parameter, an
	// assignment and accessors added in matching positions.
	this.cblx = cblx;
	this.dw = dw;
	this.gxsj = gxsj;
	
	this.zzc = zzc;
	this.jzc = jzc;
	this.fzhj = fzhj;
	this.syzqyhj = syzqyhj;
	
	this.yysr = yysr;
	this.yycb = yycb;
	this.jlr = jlr;
	
	this.mll = mll;
	this.zcfzl = zcfzl;
	this.roa = roa;
	this.roe = roe;
	
	this.xsmll = xsmll;
	this.ldbl = ldbl;
	this.sdbl = sdbl;
	this.xjbl = xjbl;
	this.zcfzl1 = zcfzl1;
	this.zzczzl = zzczzl;
	this.qybs = qybs;
	this.zysrzzl = zysrzzl;
	this.lrze = lrze;
	
}



}
