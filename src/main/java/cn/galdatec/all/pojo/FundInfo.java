/*
 * Immutable fund detail holding twelve strings with index-style names. Only those indexes exist,
 * so there are no getters for a1 through a4, a9 or a14.
 */
package cn.galdatec.all.pojo;

/**
 * 基金详情
 */
public class FundInfo {
	private String	a0;
	private String	a11;
	private String	a12;
	private String	a6;
	private String	a10;
	private String	a7;
	private String	a8;
	private String	a5;
	private String	a13;
	private String	a16;
	private String	a17;
	private String	a15;
	public String getA0() {
		return a0;
	}
	public String getA11() {
		return a11;
	}
	public String getA12() {
		return a12;
	}
	public String getA6() {
		return a6;
	}
	public String getA10() {
		return a10;
	}
	public String getA7() {
		return a7;
	}
	public String getA8() {
		return a8;
	}
	public String getA5() {
		return a5;
	}
	public String getA13() {
		return a13;
	}
	public String getA16() {
		return a16;
	}
	public String getA17() {
		return a17;
	}
	public String getA15() {
		return a15;
	}
	/**
	 * Parameters follow the declaration order, not numeric order: the second argument becomes a11,
	 * the fourth a6 and the last a15.
	 */
	public FundInfo(String a0, String a11, String a12, String a6, String a10, String a7, String a8, String a5, String a13, String a16, String a17, String a15) {
		super();
		this.a0 = a0;
		this.a11 = a11;
		this.a12 = a12;
		this.a6 = a6;
		this.a10 = a10;
		this.a7 = a7;
		this.a8 = a8;
		this.a5 = a5;
		this.a13 = a13;
		this.a16 = a16;
		this.a17 = a17;
		this.a15 = a15;
	}
}
