/*
 * Carries thirteen String values describing one record, from name through jj, with a getter and
 * setter per field and no other behavior. Numeric-looking fields such as ztzje, nbsyl and zmhbbs
 * are held as text, so a value like "12.5%" or "3.2" is stored exactly as given, with no parsing
 * or rounding. There is no id field, and equality is Object identity because equals is not
 * overridden.
 */
package com.symera.yh.pojo;

public class ExitInfo {

    /**
     * 企业
     */
    private String name;
    /**
     * 投资机构
     */
    private String tzjg;
    /**
     * 投资人
     */
    private String tzr;
    /**
     * qy is undocumented; it is set only through the fourth constructor argument or setQy, and
     * sits between tzr and hy in the parameter order.
     */
    private String qy;
    /**
     * 行业
     */
    private String hy;
    /**
     * 账面投资总金额/亿元
     */
    private String ztzje;
    /**
     * 退出时间
     */
    private String tcsj;
    /**
     * 退出方式
     */
    private String tcfs;
    /**
     * 所属地域
     */
    private String ssdd;
    /**
     * 内部收益率
     */
    private String nbsyl;
    /**
     * 账面回报倍数
     */
    private String zmhbbs;
    /**
     * 退出时间跨度
     */
    private String tcsjgs;
    /**
     * 简介
     */
    private String jj;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTzjg() {
        return tzjg;
    }

    public void setTzjg(String tzjg) {
        this.tzjg = tzjg;
    }

    public String getTzr() {
        return tzr;
    }

    public void setTzr(String tzr) {
        this.tzr = tzr;
    }

    public String getQy() {
        return qy;
    }

    public void setQy(String qy) {
        this.qy = qy;
    }

    public String getHy() {
        return hy;
    }

    public void setHy(String hy) {
        this.hy = hy;
    }

    public String getZtzje() {
        return ztzje;
    }

    public void setZtzje(String ztzje) {
        this.ztzje = ztzje;
    }

    public String getTcsj() {
        return tcsj;
    }

    public void setTcsj(String tcsj) {
        this.tcsj = tcsj;
    }

    public String getTcfs() {
        return tcfs;
    }

    public void setTcfs(String tcfs) {
        this.tcfs = tcfs;
    }

    public String getSsdd() {
        return ssdd;
    }

    public void setSsdd(String ssdd) {
        this.ssdd = ssdd;
    }

    public String getNbsyl() {
        return nbsyl;
    }

    public void setNbsyl(String nbsyl) {
        this.nbsyl = nbsyl;
    }

    public String getZmhbbs() {
        return zmhbbs;
    }

    public void setZmhbbs(String zmhbbs) {
        this.zmhbbs = zmhbbs;
    }

    public String getTcsjgs() {
        return tcsjgs;
    }

    public void setTcsjgs(String tcsjgs) {
        this.tcsjgs = tcsjgs;
    }

    public String getJj() {
        return jj;
    }

    public void setJj(String jj) {
        this.jj = jj;
    }

    /**
     * Takes thirteen Strings in field order and assigns each unchanged; with so many same-typed
     * parameters, a shift by one, such as passing hy where qy belongs, compiles and misfiles every
     * later value. No no-argument constructor exists.
     */
    public ExitInfo(String name, String tzjg, String tzr, String qy, String hy, String ztzje, String tcsj, String tcfs, String ssdd, String nbsyl, String zmhbbs, String tcsjgs, String jj) {
        this.name = name;
        this.tzjg = tzjg;
        this.tzr = tzr;
        this.qy = qy;
        this.hy = hy;
        this.ztzje = ztzje;
        this.tcsj = tcsj;
        this.tcfs = tcfs;
        this.ssdd = ssdd;
        this.nbsyl = nbsyl;
        this.zmhbbs = zmhbbs;
        this.tcsjgs = tcsjgs;
        this.jj = jj;
    }
}
