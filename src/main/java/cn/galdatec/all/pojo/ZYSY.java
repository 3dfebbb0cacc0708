/*
 * Immutable career entry of four strings numbered a1 to a4, with no a0, set by position in the
 * constructor and exposed through getters.
 */
package cn.galdatec.all.pojo;

/**
 * 职业生涯
 */
public class ZYSY {
	private String	a1;
	private String	a2;
	private String	a3;
	private String	a4;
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
	public ZYSY(String a1, String a2, String a3, String a4) {
		super();
		this.a1 = a1;
		this.a2 = a2;
		this.a3 = a3;
		this.a4 = a4;
	}
}
