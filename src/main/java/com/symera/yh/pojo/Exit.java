/*
 * Carries one record of eight String values, id through zmhb, as a mutable holder with a getter
 * and setter for each. Figures like ztzje and zmhb are kept as text, so any arithmetic or numeric
 * ordering must parse them first.
 */
package com.symera.yh.pojo;

public class Exit {

    /**
     * 序号
     */
    private String id;
    /**
     * 企业
     */
    private String name;
    /**
     * 企业
     */
    private String qy;
    /**
     * 所属行业
     */
    private String hy;
    /**
     * 投资总金额 （亿元）
     */
    private String ztzje;
    /**
     * 投出时间
     */
    private String tcsj;
    /**
     * 投出方式
     */
    private String tcfs;
    /**
     * 账面回报（倍数）
     */
    private String zmhb;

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

    public String getZmhb() {
        return zmhb;
    }

    public void setZmhb(String zmhb) {
        this.zmhb = zmhb;
    }

    /**
     * Stores the eight arguments positionally without validation; a call must list name before qy
     * and ztzje before tcsj, because the compiler cannot catch a swap between String parameters.
     * With this constructor present there is no no-argument one.
     */
    public Exit(String id, String name, String qy, String hy, String ztzje, String tcsj, String tcfs, String zmhb) {
        this.id = id;
        this.name = name;
        this.qy = qy;
        this.hy = hy;
        this.ztzje = ztzje;
        this.tcsj = tcsj;
        this.tcfs = tcfs;
        this.zmhb = zmhb;
    }
}
