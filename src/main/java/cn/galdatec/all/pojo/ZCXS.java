/*
 * Holds four String values set together in the constructor and read or replaced through accessors,
 * with no validation.
 */
package cn.galdatec.all.pojo;

public class ZCXS {
	private String	cxsmc;
	private String	cxgs;
	private String	cxje;
	private String	cxjbjfy;
	
	public String getCxsmc() {
		return cxsmc;
	}
	public void setCxsmc(String cxsmc) {
		this.cxsmc = cxsmc;
	}
	public String getCxgs() {
		return cxgs;
	}
	public void setCxgs(String cxgs) {
		this.cxgs = cxgs;
	}
	public String getCxje() {
		return cxje;
	}
	public void setCxje(String cxje) {
		this.cxje = cxje;
	}
	public String getCxjbjfy() {
		return cxjbjfy;
	}
	public void setCxjbjfy(String cxjbjfy) {
		this.cxjbjfy = cxjbjfy;
	}
	/**
	 * Takes four positional String parameters in field order. No no-argument constructor is
	 * declared, so all four values must be supplied.
	 */
	public ZCXS(String cxsmc, String cxgs, String cxje, String cxjbjfy) {
		super();
		this.cxsmc = cxsmc;
		this.cxgs = cxgs;
		this.cxje = cxje;
		this.cxjbjfy = cxjbjfy;
	}
	
	

}
