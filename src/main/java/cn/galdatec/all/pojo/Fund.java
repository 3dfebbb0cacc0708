/*
 * Groups six String values, including fundId and fundName. They are created in one step by the
 * constructor and then read or changed field by field, with no validation.
 */
package cn.galdatec.all.pojo;

public class Fund {
	private String	fundName;
	/**
	 * createDate and finishDate are kept as raw text, so sorting or comparing them compares
	 * characters rather than dates unless a caller parses them first.
	 */
	private String	createDate;
	private String	status;
	private String	finishDate;
	private String	regCapital;
	private String	fundId;
	public String getFundName() {
		return fundName;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getFinishDate() {
		return finishDate;
	}
	public void setFinishDate(String finishDate) {
		this.finishDate = finishDate;
	}
	public String getRegCapital() {
		return regCapital;
	}
	public void setRegCapital(String regCapital) {
		this.regCapital = regCapital;
	}
	public String getFundId() {
		return fundId;
	}
	public void setFundId(String fundId) {
		this.fundId = fundId;
	}
	/**
	 * All parameters are positional Strings, and fundId comes last after regCapital. Call sites
	 * must follow this order; a swapped pair still compiles.
	 */
	public Fund(String fundName, String createDate, String status, String finishDate, String regCapital,
			String fundId) {
		super();
		this.fundName = fundName;
		this.createDate = createDate;
		this.status = status;
		this.finishDate = finishDate;
		this.regCapital = regCapital;
		this.fundId = fundId;
	}
	
	
}
