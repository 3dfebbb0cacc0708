/*
 * Carries fifteen String values for one record, from id through qygs, as a mutable holder with one
 * getter and one setter per field and no other logic. zczb and clsj stay text, so a capital figure
 * or date is kept exactly as given with no parsing, unit check or range check. Equality and
 * hashing come from Object, so two instances with identical values are not equal.
 */
package com.symera.yh.pojo;

public class QyInfo {
    /**
     * 序号
     */
    private String id;

    /**
     * 企业名称
     */
    private String name;
    /**
     * 简称
     */
    private String jc;
    /**
     * 成立时间
     */
    private String clsj;
    /**
     * 网站
     */
    private String wz;
    /**
     * 所属行业
     */
    private String hy;
    /**
     * gszb is undocumented; it is the seventh constructor argument, between hy and zcdd.
     */
    private String gszb;
    /**
     * 注册地点
     */
    private String zcdd;
    /**
     * 注册资本（亿）
     */
    private String zczb;
    /**
     * 主币类型
     */
    private String zblx;
    /**
     * gslx, gszt and vcpezc are undocumented and, like every other field, free-form Strings whose
     * setters enforce no allowed values.
     */
    private String gslx;
    private String gszt;
    private String vcpezc;
    /**
     * 是否上市
     */
    private String sfss;
    /**
     * 企业概述
     */
    private String qygs;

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

    public String getJc() {
        return jc;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public String getClsj() {
        return clsj;
    }

    public void setClsj(String clsj) {
        this.clsj = clsj;
    }

    public String getWz() {
        return wz;
    }

    public void setWz(String wz) {
        this.wz = wz;
    }

    public String getHy() {
        return hy;
    }

    public void setHy(String hy) {
        this.hy = hy;
    }

    public String getGszb() {
        return gszb;
    }

    public void setGszb(String gszb) {
        this.gszb = gszb;
    }

    public String getZcdd() {
        return zcdd;
    }

    public void setZcdd(String zcdd) {
        this.zcdd = zcdd;
    }

    public String getZczb() {
        return zczb;
    }

    public void setZczb(String zczb) {
        this.zczb = zczb;
    }

    public String getZblx() {
        return zblx;
    }

    public void setZblx(String zblx) {
        this.zblx = zblx;
    }

    public String getGslx() {
        return gslx;
    }

    public void setGslx(String gslx) {
        this.gslx = gslx;
    }

    public String getGszt() {
        return gszt;
    }

    public void setGszt(String gszt) {
        this.gszt = gszt;
    }

    public String getVcpezc() {
        return vcpezc;
    }

    public void setVcpezc(String vcpezc) {
        this.vcpezc = vcpezc;
    }

    public String getSfss() {
        return sfss;
    }

    public void setSfss(String sfss) {
        this.sfss = sfss;
    }

    public String getQygs() {
        return qygs;
    }

    public void setQygs(String qygs) {
        this.qygs = qygs;
    }

    /**
     * Assigns fifteen Strings in declared order; with this many same-typed parameters, swapping
     * neighbours such as gslx and gszt compiles and misfiles values. Every instance needs all
     * fifteen arguments, since no no-argument constructor exists.
     */
    public QyInfo(String id, String name, String jc, String clsj, String wz, String hy, String gszb, String zcdd, String zczb, String zblx, String gslx, String gszt, String vcpezc, String sfss, String qygs) {
        this.id = id;
        this.name = name;
        this.jc = jc;
        this.clsj = clsj;
        this.wz = wz;
        this.hy = hy;
        this.gszb = gszb;
        this.zcdd = zcdd;
        this.zczb = zczb;
        this.zblx = zblx;
        this.gslx = gslx;
        this.gszt = gszt;
        this.vcpezc = vcpezc;
        this.sfss = sfss;
        this.qygs = qygs;
    }
}
