/*
 * Holds eighteen String values, filled in one call to the constructor and read or replaced through
 * one getter and setter per field. Every value is kept as text, so no field checks format, range
 * or null.
 */
package cn.galdatec.all.pojo;

public class SSInfo {
	private String	id;
	private String	name;
	private String	ssgs;
	/**
	 * sssj, gpdm, jys, cze and fxsyl share names with fields of SS, but the two classes are
	 * unrelated types. Filling one from the other means copying each field by hand.
	 */
	private String	sssj;
	private String	gpdm;
	private String	fxj;
	private String	gb;
	private String	fxsjl;
	private String	srspj;
	private String	gkcergbs;
	private String	jys;
	private String	cze;
	private String	fxl;
	private String	fxsyl;
	private String	srkbj;
	private String	srssbx;
	private String	zssfy;
	private String	gs;

	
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
	public String getSsgs() {
		return ssgs;
	}
	public void setSsgs(String ssgs) {
		this.ssgs = ssgs;
	}
	public String getSssj() {
		return sssj;
	}
	public void setSssj(String sssj) {
		this.sssj = sssj;
	}
	public String getGpdm() {
		return gpdm;
	}
	public void setGpdm(String gpdm) {
		this.gpdm = gpdm;
	}
	public String getFxj() {
		return fxj;
	}
	public void setFxj(String fxj) {
		this.fxj = fxj;
	}
	public String getGb() {
		return gb;
	}
	public void setGb(String gb) {
		this.gb = gb;
	}
	public String getFxsjl() {
		return fxsjl;
	}
	public void setFxsjl(String fxsjl) {
		this.fxsjl = fxsjl;
	}
	public String getSrspj() {
		return srspj;
	}
	public void setSrspj(String srspj) {
		this.srspj = srspj;
	}
	public String getGkcergbs() {
		return gkcergbs;
	}
	public void setGkcergbs(String gkcergbs) {
		this.gkcergbs = gkcergbs;
	}
	public String getJys() {
		return jys;
	}
	public void setJys(String jys) {
		this.jys = jys;
	}
	public String getCze() {
		return cze;
	}
	public void setCze(String cze) {
		this.cze = cze;
	}
	public String getFxl() {
		return fxl;
	}
	public void setFxl(String fxl) {
		this.fxl = fxl;
	}
	public String getFxsyl() {
		return fxsyl;
	}
	public void setFxsyl(String fxsyl) {
		this.fxsyl = fxsyl;
	}
	public String getSrkbj() {
		return srkbj;
	}
	public void setSrkbj(String srkbj) {
		this.srkbj = srkbj;
	}
	public String getSrssbx() {
		return srssbx;
	}
	public void setSrssbx(String srssbx) {
		this.srssbx = srssbx;
	}
	public String getZssfy() {
		return zssfy;
	}
	public void setZssfy(String zssfy) {
		this.zssfy = zssfy;
	}
	public String getGs() {
		return gs;
	}
	public void setGs(String gs) {
		this.gs = gs;
	}
	/**
	 * Eighteen String parameters are bound by position across the three lines of the signature.
	 * With this many same-typed arguments, shifting one slot at a call site compiles and misplaces
	 * every later value. The class has no no-argument constructor.
	 */
	public SSInfo(String id, String name, String ssgs, String sssj, String gpdm, String fxj, String gb, String fxsjl,
			String srspj, String gkcergbs, String jys, String cze, String fxl, String fxsyl, String srkbj,
			String srssbx, String zssfy, String gs) {
		super();
		this.id = id;
		this.name = name;
		this.ssgs = ssgs;
		this.sssj = sssj;
		this.gpdm = gpdm;
		this.fxj = fxj;
		this.gb = gb;
		this.fxsjl = fxsjl;
		this.srspj = srspj;
		this.gkcergbs = gkcergbs;
		this.jys = jys;
		this.cze = cze;
		this.fxl = fxl;
		this.fxsyl = fxsyl;
		this.srkbj = srkbj;
		this.srssbx = srssbx;
		this.zssfy = zssfy;
		this.gs = gs;
	}
	
	
	
}
