/*
 * Holds one venture-company record as ten strings, set all at once by the constructor and read or
 * replaced through getters and setters. No field is parsed, so figures such as capital or profit
 * stay in whatever text form the caller supplies.
 */
package com.symera.yh.pojo;

/**
* 创投公司
* 
*/
public class Co {

	/**
	 * The one field without a note; it is carried like the others and never checked for null or
	 * uniqueness.
	 */
	private String id;	
	private String name;//公司名称
	private String hy;//行业
	private String dq;//地区
	private String zczj;//注册资金
	private String lrze;//利润总额
	private String clsj;//成立时间
	private String gslx;//公司类型
	private String zyywsr;//主营业务收入
	private String syzqy;//所有者权益(净资产)
		
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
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
	public String getZczj() {
		return zczj;
	}
	public void setZczj(String zczj) {
		this.zczj = zczj;
	}
	public String getLrze() {
		return lrze;
	}
	public void setLrze(String lrze) {
		this.lrze = lrze;
	}
	public String getClsj() {
		return clsj;
	}
	public void setClsj(String clsj) {
		this.clsj = clsj;
	}
	public String getGslx() {
		return gslx;
	}
	public void setGslx(String gslx) {
		this.gslx = gslx;
	}
	public String getZyywsr() {
		return zyywsr;
	}
	public void setZyywsr(String zyywsr) {
		this.zyywsr = zyywsr;
	}
	public String getSyzqy() {
		return syzqy;
	}
	public void setSyzqy(String syzqy) {
		this.syzqy = syzqy;
	}
	
	
	
	
	/**
	 * Parameter order is id, name, hy, dq, zczj, lrze, clsj, gslx, zyywsr, syzqy, matching the
	 * field order; with ten String parameters a misplaced argument compiles silently. Declaring
	 * this constructor also removes the implicit no-argument one.
	 */
	public Co(String id, String name, String hy, String dq, String zczj,
			String lrze, String clsj, String gslx, String zyywsr, String syzqy) {
	
		this.id = id;
		this.name = name;//公司名称
		this.hy = hy;//行业
		this.dq = dq;//地区
		this.zczj = zczj;//注册资金
		this.lrze = lrze;//利润总额
		this.clsj = clsj;//成立时间
		this.gslx = gslx;//公司类型
		this.zyywsr = zyywsr;//营业收入
		this.syzqy = syzqy;//所有者权益(净资产)
	}
		
	
}
