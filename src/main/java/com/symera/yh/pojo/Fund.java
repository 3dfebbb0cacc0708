/*
 * Carries six String values for one record, fundId plus five descriptive fields, with a getter and
 * setter for each. Dates and regCapital stay text, so comparing createDate with finishDate as
 * Strings gives date order only if both share one zero-padded format.
 */
package com.symera.yh.pojo;

public class Fund {

    /**
     * 基金名称
     */
    private String fundName;
    /**
     * 设立日期
     */
    private String createDate;
    /**
     * 状态
     */
    private String status;
    /**
     * 到期日期
     */
    private String finishDate;
    /**
     * 基金规模
     */
    private String regCapital;

    /**
     * 基金id
     */
    private String fundId;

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

    /**
     * Takes fundId as the sixth and last argument, after regCapital; all six are Strings, so a
     * misordered call compiles and stores values in the wrong fields. There is no no-argument
     * constructor.
     */
    public Fund(String fundName, String createDate, String status, String finishDate, String regCapital,String fundId) {
        this.fundName = fundName;
        this.createDate = createDate;
        this.status = status;
        this.finishDate = finishDate;
        this.regCapital = regCapital;
        this.fundId = fundId;
    }


}
