/*
 * Stores ten String values with id first. They are built through the constructor and then accessed
 * through paired getters and setters that pass references in and out unchanged.
 */
package cn.galdatec.all.pojo;

public class SS {
	private String	id;
	private String	name;
	private String	jys;
	private String	sshy;
	private String	gpdm;
	private String	fxsyl;
	private String	sssj;
	private String	szdq;
	private String	cze;
	/**
	 * vcpezc also appears as a field of QyInfo, but the two classes share no type, so moving a
	 * value between them is a manual getter-to-setter copy.
	 */
	private String	vcpezc;
	
	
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
	public String getJys() {
		return jys;
	}
	public void setJys(String jys) {
		this.jys = jys;
	}
	public String getSshy() {
		return sshy;
	}
	public void setSshy(String sshy) {
		this.sshy = sshy;
	}
	public String getGpdm() {
		return gpdm;
	}
	public void setGpdm(String gpdm) {
		this.gpdm = gpdm;
	}
	public String getFxsyl() {
		return fxsyl;
	}
	public void setFxsyl(String fxsyl) {
		this.fxsyl = fxsyl;
	}
	public String getSssj() {
		return sssj;
	}
	public void setSssj(String sssj) {
		this.sssj = sssj;
	}
	public String getSzdq() {
		return szdq;
	}
	public void setSzdq(String szdq) {
		this.szdq = szdq;
	}
	public String getCze() {
		return cze;
	}
	public void setCze(String cze) {
		this.cze = cze;
	}
	public String getVcpezc() {
		return vcpezc;
	}
	public void setVcpezc(String vcpezc) {
		this.vcpezc = vcpezc;
	}
	/**
	 * Takes ten positional String arguments whose order must follow the field declarations. No
	 * no-argument constructor is available, and null arguments are stored as given.
	 */
	public SS(String id, String name, String jys, String sshy, String gpdm, String fxsyl, String sssj, String szdq,
			String cze, String vcpezc) {
		super();
		this.id = id;
		this.name = name;
		this.jys = jys;
		this.sshy = sshy;
		this.gpdm = gpdm;
		this.fxsyl = fxsyl;
		this.sssj = sssj;
		this.szdq = szdq;
		this.cze = cze;
		this.vcpezc = vcpezc;
	}
	
	
	
}
