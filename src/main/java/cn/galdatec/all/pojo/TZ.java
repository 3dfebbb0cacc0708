/*
 * Holds nine String values, id first. They are assigned all at once by the constructor and
 * individually by the setters, with no validation or derived state.
 */
package cn.galdatec.all.pojo;

public class TZ {
	
	/**
	 * id can be replaced through setId, so it is not a fixed key once an instance has been shared.
	 */
	private String	id;
	private String	name;
	private String	hy;
	private String	gq;
	private String	tzje;
	private String	qy;
	private String	dq;
	private String	tzlc;
	private String	tzsj;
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
	public String getHy() {
		return hy;
	}
	public void setHy(String hy) {
		this.hy = hy;
	}
	public String getGq() {
		return gq;
	}
	public void setGq(String gq) {
		this.gq = gq;
	}
	public String getTzje() {
		return tzje;
	}
	public void setTzje(String tzje) {
		this.tzje = tzje;
	}
	public String getQy() {
		return qy;
	}
	public void setQy(String qy) {
		this.qy = qy;
	}
	public String getDq() {
		return dq;
	}
	public void setDq(String dq) {
		this.dq = dq;
	}
	public String getTzlc() {
		return tzlc;
	}
	public void setTzlc(String tzlc) {
		this.tzlc = tzlc;
	}
	public String getTzsj() {
		return tzsj;
	}
	public void setTzsj(String tzsj) {
		this.tzsj = tzsj;
	}
	/**
	 * Takes nine positional String parameters in field order, and nulls are stored as they are. No
	 * equals or hashCode is defined, so instances compare by identity even when every field
	 * matches.
	 */
	public TZ(String id, String name, String hy, String gq, String tzje, String qy, String dq, String tzlc,
			String tzsj) {
		super();
		this.id = id;
		this.name = name;
		this.hy = hy;
		this.gq = gq;
		this.tzje = tzje;
		this.qy = qy;
		this.dq = dq;
		this.tzlc = tzlc;
		this.tzsj = tzsj;
	}
	
	
}
