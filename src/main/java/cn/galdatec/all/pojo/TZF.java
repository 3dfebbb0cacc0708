/*
 * Holds twelve String values, beginning with the gpId/gpName and fundId/fundName pairs. They are
 * set by one all-arguments constructor and accessed through getters and setters, and no value is
 * computed from the others.
 */
package cn.galdatec.all.pojo;

public class TZF {
	private String	gpId;
	private String	gpName;
	private String	fundId;
	private String	fundName;
	private String	fundCNName;
	private String	ssqcgbl;
	private String	sshcgbl;
	private String	ssqcgs;
	private String	sshcgs;
	private String	zmhbbs;
	private String	sjhbbs;
	/**
	 * The field name is all upper case, so the accessors are getIRR and setIRR. Under the
	 * JavaBeans naming rule, a name whose first two letters are capitals keeps them, so bean tools
	 * see the property as IRR rather than iRR.
	 */
	private String	IRR;
	
	
	public String getGpId() {
		return gpId;
	}
	public void setGpId(String gpId) {
		this.gpId = gpId;
	}
	public String getGpName() {
		return gpName;
	}
	public void setGpName(String gpName) {
		this.gpName = gpName;
	}
	public String getFundId() {
		return fundId;
	}
	public void setFundId(String fundId) {
		this.fundId = fundId;
	}
	public String getFundName() {
		return fundName;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public String getFundCNName() {
		return fundCNName;
	}
	public void setFundCNName(String fundCNName) {
		this.fundCNName = fundCNName;
	}
	public String getSsqcgbl() {
		return ssqcgbl;
	}
	public void setSsqcgbl(String ssqcgbl) {
		this.ssqcgbl = ssqcgbl;
	}
	public String getSshcgbl() {
		return sshcgbl;
	}
	public void setSshcgbl(String sshcgbl) {
		this.sshcgbl = sshcgbl;
	}
	public String getSsqcgs() {
		return ssqcgs;
	}
	public void setSsqcgs(String ssqcgs) {
		this.ssqcgs = ssqcgs;
	}
	public String getSshcgs() {
		return sshcgs;
	}
	public void setSshcgs(String sshcgs) {
		this.sshcgs = sshcgs;
	}
	public String getZmhbbs() {
		return zmhbbs;
	}
	public void setZmhbbs(String zmhbbs) {
		this.zmhbbs = zmhbbs;
	}
	public String getSjhbbs() {
		return sjhbbs;
	}
	public void setSjhbbs(String sjhbbs) {
		this.sjhbbs = sjhbbs;
	}
	public String getIRR() {
		return IRR;
	}
	/**
	 * The parameter differs from the field only in the case of its first letter, so the bare
	 * assignment reaches the field without needing this. If the parameter were named IRR, the same
	 * line would assign the parameter to itself.
	 */
	public void setIRR(String iRR) {
		IRR = iRR;
	}
	public TZF(String gpId, String gpName, String fundId, String fundName, String fundCNName, String ssqcgbl,
			String sshcgbl, String ssqcgs, String sshcgs, String zmhbbs, String sjhbbs, String iRR) {
		super();
		this.gpId = gpId;
		this.gpName = gpName;
		this.fundId = fundId;
		this.fundName = fundName;
		this.fundCNName = fundCNName;
		this.ssqcgbl = ssqcgbl;
		this.sshcgbl = sshcgbl;
		this.ssqcgs = ssqcgs;
		this.sshcgs = sshcgs;
		this.zmhbbs = zmhbbs;
		this.sjhbbs = sjhbbs;
		IRR = iRR;
	}
	
	
	
	
}
