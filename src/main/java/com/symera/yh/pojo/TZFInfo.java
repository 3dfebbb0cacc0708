/*
 * Carries six String values, name through tzlx, as a mutable holder with a getter and setter for
 * each and no identifier field. gq and tzje stay text and are never parsed here.
 */
package com.symera.yh.pojo;

public class TZFInfo {

    /**
     * 名称
     */
    private String name;
    /**
     * 投资人
     */
    private String tzr;
    /**
     * 股权
     */
    private String gq;
    /**
     * 简介
     */
    private String jj;
    /**
     * 投资总金额(亿)
     */
    private String tzje;
    /**
     * tzlx is undocumented; it is the last constructor argument and, like the rest, accepts any
     * String or null.
     */
    private String tzlx;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTzr() {
        return tzr;
    }

    public void setTzr(String tzr) {
        this.tzr = tzr;
    }

    public String getGq() {
        return gq;
    }

    public void setGq(String gq) {
        this.gq = gq;
    }

    public String getJj() {
        return jj;
    }

    public void setJj(String jj) {
        this.jj = jj;
    }

    public String getTzje() {
        return tzje;
    }

    public void setTzje(String tzje) {
        this.tzje = tzje;
    }

    public String getTzlx() {
        return tzlx;
    }

    public void setTzlx(String tzlx) {
        this.tzlx = tzlx;
    }

    /**
     * Assigns the six arguments in declared order without checks; no no-argument constructor
     * exists.
     */
    public TZFInfo(String name, String tzr, String gq, String jj, String tzje, String tzlx) {
        this.name = name;
        this.tzr = tzr;
        this.gq = gq;
        this.jj = jj;
        this.tzje = tzje;
        this.tzlx = tzlx;
    }
}
