/*
 * Immutable three-string list item, a0 to a2, filled by position in the constructor and exposed
 * through read-only getters.
 */
package cn.galdatec.all.pojo;

/**
 * 基金详情的 fd2 列表项
 */
public class MJ {
	private String	a0;
	private String	a1;
	private String	a2;
	public String getA0() {
		return a0;
	}
	public String getA1() {
		return a1;
	}
	public String getA2() {
		return a2;
	}
	public MJ(String a0, String a1, String a2) {
		super();
		this.a0 = a0;
		this.a1 = a1;
		this.a2 = a2;
	}
}
