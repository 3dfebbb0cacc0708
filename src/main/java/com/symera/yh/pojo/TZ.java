/*
 * Carries nine String values for one record, id through tzsj, as a mutable holder with a getter
 * and setter per field. gq and tzje are kept as text, so a share like "15%" or an amount is stored
 * as given and any sum or ratio needs parsing first.
 */
package com.symera.yh.pojo;

public class TZ {

    /**
     * 序号
     */
    private String id;
    /**
     * 企业
     */
    private String name;
    /**
     * 所属行业
     */
    private String hy;
    /**
     * 股权
     */
    private String gq;
    /**
     * 投资金额
     */
    private String tzje;
    /**
     * qy is undocumented; it is the sixth constructor argument, placed after tzje and before dq.
     */
    private String qy;
    /**
     * 地区
     */
    private String dq;
    /**
     * 投资轮次
     */
    private String tzlc;
    /**
     * 投资时间
     */
    private String tzsj;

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

    public String getHy() {
        return hy;
    }

    public void setHy(String hy) {
        this.hy = hy;
    }

    public String getGq() {
        return gq;
    }

    public void setGq(String gq) {
        this.gq = gq;
    }

    public String getTzje() {
        return tzje;
    }

    public void setTzje(String tzje) {
        this.tzje = tzje;
    }

    public String getQy() {
        return qy;
    }

    public void setQy(String qy) {
        this.qy = qy;
    }

    public String getDq() {
        return dq;
    }

    public void setDq(String dq) {
        this.dq = dq;
    }

    public String getTzlc() {
        return tzlc;
    }

    public void setTzlc(String tzlc) {
        this.tzlc = tzlc;
    }

    public String getTzsj() {
        return tzsj;
    }

    public void setTzsj(String tzsj) {
        this.tzsj = tzsj;
    }

    /**
     * Assigns the nine arguments positionally with no checks; swapping qy and dq, both Strings,
     * compiles silently. No no-argument constructor exists.
     */
    public TZ(String id, String name, String hy, String gq, String tzje, String qy, String dq, String tzlc, String tzsj) {
        this.id = id;
        this.name = name;
        this.hy = hy;
        this.gq = gq;
        this.tzje = tzje;
        this.qy = qy;
        this.dq = dq;
        this.tzlc = tzlc;
        this.tzsj = tzsj;
    }
}
