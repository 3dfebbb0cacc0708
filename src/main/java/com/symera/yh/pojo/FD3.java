/*
 * Carries seven String values, name through lc, as a mutable holder with a getter and setter for
 * each and no identifier field. tzje and tzsj are kept as raw text, so a sum or a date ordering
 * needs parsing first.
 */
package com.symera.yh.pojo;

public class FD3 {


    /**
     * 企业
     */
    private String name;
    /**
     * 所属行业
     */
    private String hy;
    /**
     * 所属地区
     */
    private String dq;
    /**
     * 投资人
     */
    private String tzr;
    /**
     * 投资时间
     */
    private String tzsj;
    /**
     * 投资金额（亿元）
     */
    private String tzje;
    /**
     * 轮次
     */
    private String lc;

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

    public String getDq() {
        return dq;
    }

    public void setDq(String dq) {
        this.dq = dq;
    }

    public String getTzr() {
        return tzr;
    }

    public void setTzr(String tzr) {
        this.tzr = tzr;
    }

    public String getTzsj() {
        return tzsj;
    }

    public void setTzsj(String tzsj) {
        this.tzsj = tzsj;
    }

    public String getTzje() {
        return tzje;
    }

    public void setTzje(String tzje) {
        this.tzje = tzje;
    }

    public String getLc() {
        return lc;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    /**
     * Assigns the seven arguments in declared order, unchecked and possibly null; tzsj comes
     * before tzje, and swapping them still compiles. Java supplies no no-argument constructor
     * here.
     */
    public FD3(String name, String hy, String dq, String tzr, String tzsj, String tzje, String lc) {
        this.name = name;
        this.hy = hy;
        this.dq = dq;
        this.tzr = tzr;
        this.tzsj = tzsj;
        this.tzje = tzje;
        this.lc = lc;
    }
}
