/*
 * Carries eight String values, name through tcje, as a mutable holder with a getter and setter for
 * each and no identifier field. Both zmhbbs and tcje are text, so a value such as "2.5" is stored
 * as given and compares as a String, where "10" sorts before "2".
 */
package com.symera.yh.pojo;

public class FD4 {

    /**
     * 企业
     */
    private String name;
    /**
     * 所属行业
     */
    private String hy;
    /**
     * 所在地区
     */
    private String dq;
    /**
     * 投资人
     */
    private String tzr;
    /**
     * 账面回报倍数
     */
    private String zmhbbs;
    /**
     * 退出时间
     */
    private String tcsj;
    /**
     * 退出方式
     */
    private String tcfs;
    /**
     * 账面退出金额（亿元）
     */
    private String tcje;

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

    public String getZmhbbs() {
        return zmhbbs;
    }

    public void setZmhbbs(String zmhbbs) {
        this.zmhbbs = zmhbbs;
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

    public String getTcje() {
        return tcje;
    }

    public void setTcje(String tcje) {
        this.tcje = tcje;
    }

    /**
     * Assigns all eight arguments positionally without checks; zmhbbs comes fifth and tcje last,
     * and the compiler cannot flag a swap between them. No no-argument constructor exists.
     */
    public FD4(String name, String hy, String dq, String tzr, String zmhbbs, String tcsj, String tcfs, String tcje) {
        this.name = name;
        this.hy = hy;
        this.dq = dq;
        this.tzr = tzr;
        this.zmhbbs = zmhbbs;
        this.tcsj = tcsj;
        this.tcfs = tcfs;
        this.tcje = tcje;
    }
}
