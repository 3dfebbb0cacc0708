/*
 * Carries ten String values for one record, name through szf, as a mutable holder with a getter
 * and setter per field. tzjeo, tzje and qygz are independent text values: nothing here computes
 * one from another, so keeping them consistent falls to whatever code sets them.
 */
package com.symera.yh.pojo;

public class TZInfo {

    /**
     * 名称
     */
    private String name;
    /**
     * 投资时间
     */
    private String tzsj;
    /**
     * tzjeo is undocumented; it is the third constructor argument, directly before tzje, and the
     * two are never cross-checked.
     */
    private String tzjeo;
    /**
     * 投资后金额（亿元）
     */
    private String tzje;
    /**
     * 投资方
     */
    private String tzf;
    /**
     * 股权
     */
    private String gq;
    /**
     * 轮次
     */
    private String lc;
    /**
     * 企业估值（亿元）
     */
    private String qygz;
    /**
     * 共同投资方
     */
    private String gs;
    /**
     * 上轮估值方
     */
    private String szf;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTzsj() {
        return tzsj;
    }

    public void setTzsj(String tzsj) {
        this.tzsj = tzsj;
    }

    public String getTzjeo() {
        return tzjeo;
    }

    public void setTzjeo(String tzjeo) {
        this.tzjeo = tzjeo;
    }

    public String getTzje() {
        return tzje;
    }

    public void setTzje(String tzje) {
        this.tzje = tzje;
    }

    public String getTzf() {
        return tzf;
    }

    public void setTzf(String tzf) {
        this.tzf = tzf;
    }

    public String getGq() {
        return gq;
    }

    public void setGq(String gq) {
        this.gq = gq;
    }

    public String getLc() {
        return lc;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    public String getQygz() {
        return qygz;
    }

    public void setQygz(String qygz) {
        this.qygz = qygz;
    }

    public String getGs() {
        return gs;
    }

    public void setGs(String gs) {
        this.gs = gs;
    }

    public String getSzf() {
        return szf;
    }

    public void setSzf(String szf) {
        this.szf = szf;
    }

    /**
     * Assigns ten Strings in declared order; because tzjeo and tzje are adjacent and same-typed,
     * swapping them compiles and silently exchanges the values. No no-argument constructor exists.
     */
    public TZInfo(String name, String tzsj, String tzjeo, String tzje, String tzf, String gq, String lc, String qygz, String gs, String szf) {
        this.name = name;
        this.tzsj = tzsj;
        this.tzjeo = tzjeo;
        this.tzje = tzje;
        this.tzf = tzf;
        this.gq = gq;
        this.lc = lc;
        this.qygz = qygz;
        this.gs = gs;
        this.szf = szf;
    }
}
