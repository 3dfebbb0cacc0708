/*
 * Immutable detail record of eight strings whose names are not consecutive indexes. They are set
 * once by the constructor and read through getters.
 */
package cn.galdatec.all.pojo;

/**
 * 机构详情
 */
public class GPInfo {
	private String	a2;
	private String	a13;
	private String	a7;
	private String	a9;
	private String	a8;
	private String	a6;
	private String	a11;
	private String	a14;
	public String getA2() {
		return a2;
	}
	public String getA13() {
		return a13;
	}
	public String getA7() {
		return a7;
	}
	public String getA9() {
		return a9;
	}
	public String getA8() {
		return a8;
	}
	public String getA6() {
		return a6;
	}
	public String getA11() {
		return a11;
	}
	public String getA14() {
		return a14;
	}
	/**
	 * Arguments are taken in declared order, so the first becomes a2, the second a13 and the last
	 * a14.
	 */
	public GPInfo(String a2, String a13, String a7, String a9, String a8, String a6, String a11, String a14) {
		super();
		this.a2 = a2;
		this.a13 = a13;
		this.a7 = a7;
		this.a9 = a9;
		this.a8 = a8;
		this.a6 = a6;
		this.a11 = a11;
		this.a14 = a14;
	}
}
