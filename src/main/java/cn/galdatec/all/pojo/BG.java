/*
 * Immutable list item for one merger record: ten strings, including an id, passed by position to
 * the constructor and read back through getters, with no setters.
 */
package cn.galdatec.all.pojo;

/**
 * 并购列表项
 */
public class BG {
	private String	id;
	private String	name;//名称
	private String	hy;//行业
	private String	sfwc;//是否完成
	private String	bgje;//并购金额
	private String	kgbg;//跨国并购
	private String	dq;//地区
	private String	bgwcsj;//并购完成时间
	private String	gq;//股权
	private String	vcpezc;//vcpe支持
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getHy() {
		return hy;
	}
	public String getSfwc() {
		return sfwc;
	}
	public String getBgje() {
		return bgje;
	}
	public String getKgbg() {
		return kgbg;
	}
	public String getDq() {
		return dq;
	}
	public String getBgwcsj() {
		return bgwcsj;
	}
	public String getGq() {
		return gq;
	}
	public String getVcpezc() {
		return vcpezc;
	}
	/**
	 * All ten parameters are String, so passing two in the wrong order still compiles. Callers
	 * must follow the order id, name, hy, sfwc, bgje, kgbg, dq, bgwcsj, gq, vcpezc.
	 */
	public BG(String id, String name, String hy, String sfwc, String bgje, String kgbg, String dq, String bgwcsj, String gq, String vcpezc) {
		super();
		this.id = id;
		this.name = name;
		this.hy = hy;
		this.sfwc = sfwc;
		this.bgje = bgje;
		this.kgbg = kgbg;
		this.dq = dq;
		this.bgwcsj = bgwcsj;
		this.gq = gq;
		this.vcpezc = vcpezc;
	}
}
