/*
 * Immutable list item of seven strings, a0 through a6, stored in constructor order and exposed
 * only by getters.
 */
package cn.galdatec.all.pojo;

/**
 * 机构列表项
 */
public class GP {
	private String	a0;
	private String	a1;
	private String	a2;
	private String	a3;
	private String	a4;
	private String	a5;
	private String	a6;
	public String getA0() {
		return a0;
	}
	public String getA1() {
		return a1;
	}
	public String getA2() {
		return a2;
	}
	public String getA3() {
		return a3;
	}
	public String getA4() {
		return a4;
	}
	public String getA5() {
		return a5;
	}
	public String getA6() {
		return a6;
	}
	/**
	 * Every parameter is a String, so the order a0 to a6 is the only thing tying each argument to
	 * its getter.
	 */
	public GP(String a0, String a1, String a2, String a3, String a4, String a5, String a6) {
		super();
		this.a0 = a0;
		this.a1 = a1;
		this.a2 = a2;
		this.a3 = a3;
		this.a4 = a4;
		this.a5 = a5;
		this.a6 = a6;
	}
}
