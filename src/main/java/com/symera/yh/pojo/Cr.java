/*
 * Carries one record of nine String values, from id and name through lc, as a mutable holder with
 * one getter and one setter per field. Amounts such as rzje stay text: nothing here parses or
 * checks them, and as Strings "10" orders before "9".
 */
package com.symera.yh.pojo;

public class Cr {

    /**
     * 序号
     */
    private String id;
    /**
     * 企业
     */
    private String name;
    /**
     * 发布时间
     */
    private String fbsj;
    /**
     * 所属行业
     */
    private String sshy;
    /**
     * 所在地区
     */
    private String szdq;
    /**
     * 融资方式
     */
    private String rzfs;
    /**
     * 融资金额(亿元)
     */
    private String rzje;
    /*
    股权
     */
    private String gq;
    /**
     * 轮次
     */
    private String lc;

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

    public String getFbsj() {
        return fbsj;
    }

    public void setFbsj(String fbsj) {
        this.fbsj = fbsj;
    }

    public String getSshy() {
        return sshy;
    }

    public void setSshy(String sshy) {
        this.sshy = sshy;
    }

    public String getSzdq() {
        return szdq;
    }

    public void setSzdq(String szdq) {
        this.szdq = szdq;
    }

    public String getRzfs() {
        return rzfs;
    }

    public void setRzfs(String rzfs) {
        this.rzfs = rzfs;
    }

    public String getRzje() {
        return rzje;
    }

    public void setRzje(String rzje) {
        this.rzje = rzje;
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

    /**
     * Copies the arguments in declared order with no null or format checks; since every parameter
     * is a String, swapping two, say fbsj and sshy, still compiles. Declaring it removes Java's
     * implicit no-argument constructor, so each instance needs all nine values.
     */
    public Cr(String id, String name, String fbsj, String sshy, String szdq, String rzfs, String rzje, String gq, String lc) {
        this.id = id;
        this.name = name;
        this.fbsj = fbsj;
        this.sshy = sshy;
        this.szdq = szdq;
        this.rzfs = rzfs;
        this.rzje = rzje;
        this.gq = gq;
        this.lc = lc;
    }
}
