/*
 * Immutable holder for 29 strings named a0 through a28. Each is set once by the constructor and
 * read back through a matching getter. There are no setters, so a screen can only show what was
 * passed in at construction.
 */
package cn.galdatec.all.pojo;

/**
 * 并购详情
 */
public class BGInfo {
	/**
	 * The fields carry only index-style names, and the getter with the same suffix, such as
	 * getA17() for a17, is the only way to read each value.
	 */
	private String	a0;
	private String	a1;
	private String	a2;
	private String	a3;
	private String	a4;
	private String	a5;
	private String	a6;
	private String	a7;
	private String	a8;
	private String	a9;
	private String	a10;
	private String	a11;
	private String	a12;
	private String	a13;
	private String	a14;
	private String	a15;
	private String	a16;
	private String	a17;
	private String	a18;
	private String	a19;
	private String	a20;
	private String	a21;
	private String	a22;
	private String	a23;
	private String	a24;
	private String	a25;
	private String	a26;
	private String	a27;
	private String	a28;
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
	public String getA7() {
		return a7;
	}
	public String getA8() {
		return a8;
	}
	public String getA9() {
		return a9;
	}
	public String getA10() {
		return a10;
	}
	public String getA11() {
		return a11;
	}
	public String getA12() {
		return a12;
	}
	public String getA13() {
		return a13;
	}
	public String getA14() {
		return a14;
	}
	public String getA15() {
		return a15;
	}
	public String getA16() {
		return a16;
	}
	public String getA17() {
		return a17;
	}
	public String getA18() {
		return a18;
	}
	public String getA19() {
		return a19;
	}
	public String getA20() {
		return a20;
	}
	public String getA21() {
		return a21;
	}
	public String getA22() {
		return a22;
	}
	public String getA23() {
		return a23;
	}
	public String getA24() {
		return a24;
	}
	public String getA25() {
		return a25;
	}
	public String getA26() {
		return a26;
	}
	public String getA27() {
		return a27;
	}
	public String getA28() {
		return a28;
	}
	/**
	 * Arguments are matched by position: the first becomes a0 and the twenty-ninth becomes a28.
	 * Every parameter is a String, so a call with two values swapped still compiles and simply
	 * stores them under the wrong names; count positions when adding or moving an argument. Null
	 * arguments are stored as given and returned unchanged by the getters.
	 */
	public BGInfo(String a0, String a1, String a2, String a3, String a4, String a5, String a6, String a7, String a8, String a9, String a10, String a11, String a12, String a13, String a14, String a15, String a16, String a17, String a18, String a19, String a20, String a21, String a22, String a23, String a24, String a25, String a26, String a27, String a28) {
		super();
		this.a0 = a0;
		this.a1 = a1;
		this.a2 = a2;
		this.a3 = a3;
		this.a4 = a4;
		this.a5 = a5;
		this.a6 = a6;
		this.a7 = a7;
		this.a8 = a8;
		this.a9 = a9;
		this.a10 = a10;
		this.a11 = a11;
		this.a12 = a12;
		this.a13 = a13;
		this.a14 = a14;
		this.a15 = a15;
		this.a16 = a16;
		this.a17 = a17;
		this.a18 = a18;
		this.a19 = a19;
		this.a20 = a20;
		this.a21 = a21;
		this.a22 = a22;
		this.a23 = a23;
		this.a24 = a24;
		this.a25 = a25;
		this.a26 = a26;
		this.a27 = a27;
		this.a28 = a28;
	}
}
