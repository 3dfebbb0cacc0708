/*
 * Holds six String values assigned together in the constructor. The accessors read and replace
 * them with no validation.
 */
package cn.galdatec.all.pojo;

public class GP3 {
	private String	name;
	private String	jjlx;
	private String	zblx;
	private String	tzsl;
	private String	mjwcsj;
	private String	mjje;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getJjlx() {
		return jjlx;
	}
	public void setJjlx(String jjlx) {
		this.jjlx = jjlx;
	}
	public String getZblx() {
		return zblx;
	}
	public void setZblx(String zblx) {
		this.zblx = zblx;
	}
	public String getTzsl() {
		return tzsl;
	}
	public void setTzsl(String tzsl) {
		this.tzsl = tzsl;
	}
	public String getMjwcsj() {
		return mjwcsj;
	}
	public void setMjwcsj(String mjwcsj) {
		this.mjwcsj = mjwcsj;
	}
	public String getMjje() {
		return mjje;
	}
	public void setMjje(String mjje) {
		this.mjje = mjje;
	}
	/**
	 * All six parameters share the String type, so the compiler cannot catch arguments passed in
	 * the wrong order. No no-argument constructor is available.
	 */
	public GP3(String name, String jjlx, String zblx, String tzsl, String mjwcsj,
			String mjje) {
		super();
		this.name = name;
		this.jjlx = jjlx;
		this.zblx = zblx;
		this.tzsl = tzsl;
		this.mjwcsj = mjwcsj;
		this.mjje = mjje;
	}
	
	
}
