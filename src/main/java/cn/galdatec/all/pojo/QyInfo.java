/*
 * Holds fifteen String values, starting with id, filled by one all-arguments constructor and
 * exposed through matching getter and setter pairs. No field is derived from another, so changing
 * one through its setter never updates the rest.
 */
package cn.galdatec.all.pojo;

public class QyInfo {
	/**
	 * id is an ordinary mutable field, and nothing here keeps it unique or fixed after
	 * construction. The class defines no equals or hashCode, so two objects with the same id are
	 * still different keys in a hash collection.
	 */
	private String	id;
	private String	name;
	private String	jc;
	private String	clsj;
	private String	wz;
	private String	hy;
	private String	gszb;
	private String	zcdd;
	private String	zczb;
	private String	zblx;
	private String	gslx;
	private String	gszt;
	private String	vcpezc;
	private String	sfss;
	private String	qygs;
	
	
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
	public String getJc() {
		return jc;
	}
	public void setJc(String jc) {
		this.jc = jc;
	}
	public String getClsj() {
		return clsj;
	}
	public void setClsj(String clsj) {
		this.clsj = clsj;
	}
	public String getWz() {
		return wz;
	}
	public void setWz(String wz) {
		this.wz = wz;
	}
	public String getHy() {
		return hy;
	}
	public void setHy(String hy) {
		this.hy = hy;
	}
	public String getGszb() {
		return gszb;
	}
	public void setGszb(String gszb) {
		this.gszb = gszb;
	}
	public String getZcdd() {
		return zcdd;
	}
	public void setZcdd(String zcdd) {
		this.zcdd = zcdd;
	}
	public String getZczb() {
		return zczb;
	}
	public void setZczb(String zczb) {
		this.zczb = zczb;
	}
	public String getZblx() {
		return zblx;
	}
	public void setZblx(String zblx) {
		this.zblx = zblx;
	}
	public String getGslx() {
		return gslx;
	}
	public void setGslx(String gslx) {
		this.gslx = gslx;
	}
	public String getGszt() {
		return gszt;
	}
	public void setGszt(String gszt) {
		this.gszt = gszt;
	}
	public String getVcpezc() {
		return vcpezc;
	}
	public void setVcpezc(String vcpezc) {
		this.vcpezc = vcpezc;
	}
	public String getSfss() {
		return sfss;
	}
	public void setSfss(String sfss) {
		this.sfss = sfss;
	}
	public String getQygs() {
		return qygs;
	}
	public void setQygs(String qygs) {
		this.qygs = qygs;
	}
	/**
	 * Takes fifteen positional String parameters in field order, and a misplaced argument compiles
	 * cleanly. With no no-argument constructor, an instance can only be made by passing all
	 * fifteen values.
	 */
	public QyInfo(String id, String name, String jc, String clsj, String wz, String hy, String gszb, String zcdd,
			String zczb, String zblx, String gslx, String gszt, String vcpezc, String sfss, String qygs) {
		super();
		this.id = id;
		this.name = name;
		this.jc = jc;
		this.clsj = clsj;
		this.wz = wz;
		this.hy = hy;
		this.gszb = gszb;
		this.zcdd = zcdd;
		this.zczb = zczb;
		this.zblx = zblx;
		this.gslx = gslx;
		this.gszt = gszt;
		this.vcpezc = vcpezc;
		this.sfss = sfss;
		this.qygs = qygs;
	}
	
	
	

}
