/*
 * Carries six String values, name through mjje, as a mutable holder with a getter and setter per
 * field. tzsl and mjje are stored as text without parsing, so as Strings "12" orders before "9".
 */
package com.symera.yh.pojo;

public class GP3 {

    /**
     * 基金名称
     */
    private String name;
    /**
     * 基金类型
     */
    private String jjlx;
    /**
     * 主币类型
     */
    private String zblx;
    /**
     * 投资数量
     */
    private String tzsl;
    /**
     * 募集完成时间
     */
    private String mjwcsj;
    /**
     * 募集金额（亿）
     */
    private String mjje;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJjlx() {
        return jjlx;
    }

    public void setJjlx(String jjlx) {
        this.jjlx = jjlx;
    }

    public String getZblx() {
        return zblx;
    }

    public void setZblx(String zblx) {
        this.zblx = zblx;
    }

    public String getTzsl() {
        return tzsl;
    }

    public void setTzsl(String tzsl) {
        this.tzsl = tzsl;
    }

    public String getMjwcsj() {
        return mjwcsj;
    }

    public void setMjwcsj(String mjwcsj) {
        this.mjwcsj = mjwcsj;
    }

    public String getMjje() {
        return mjje;
    }

    public void setMjje(String mjje) {
        this.mjje = mjje;
    }

    /**
     * Assigns the six arguments in declared order, unchecked; because every parameter is a String,
     * passing mjje where mjwcsj belongs still compiles. No no-argument constructor exists.
     */
    public GP3(String name, String jjlx, String zblx, String tzsl, String mjwcsj, String mjje) {
        this.name = name;
        this.jjlx = jjlx;
        this.zblx = zblx;
        this.tzsl = tzsl;
        this.mjwcsj = mjwcsj;
        this.mjje = mjje;
    }
}
