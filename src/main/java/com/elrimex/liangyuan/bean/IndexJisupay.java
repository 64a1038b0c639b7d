/*
 * Mutable holder for one item with eight String fields, each behind a plain getter and setter.
 * Every value is text, including the id, both prices and the istime and recommend flags, so
 * callers must parse them for numeric or boolean use. Any field that was never set reads as null.
 */
package com.elrimex.liangyuan.bean;

public class IndexJisupay {

    private String j_id;
    private String j_name;
    /**
     * Both prices are Strings, and text order differs from numeric order ("10" sorts before "9"),
     * so parse them before comparing.
     */
    private String j_price;
    private String j_oprice;
    private String j_istime;
    private String j_recommend;
    private String j_day;
    private String j_desc;

    public String getJ_id() {
        return j_id;
    }

    public void setJ_id(String j_id) {
        this.j_id = j_id;
    }

    public String getJ_name() {
        return j_name;
    }

    public void setJ_name(String j_name) {
        this.j_name = j_name;
    }

    public String getJ_price() {
        return j_price;
    }

    public void setJ_price(String j_price) {
        this.j_price = j_price;
    }

    public String getJ_oprice() {
        return j_oprice;
    }

    public void setJ_oprice(String j_oprice) {
        this.j_oprice = j_oprice;
    }

    public String getJ_istime() {
        return j_istime;
    }

    public void setJ_istime(String j_istime) {
        this.j_istime = j_istime;
    }

    public String getJ_recommend() {
        return j_recommend;
    }

    public void setJ_recommend(String j_recommend) {
        this.j_recommend = j_recommend;
    }

    public String getJ_day() {
        return j_day;
    }

    public void setJ_day(String j_day) {
        this.j_day = j_day;
    }

    public String getJ_desc() {
        return j_desc;
    }

    public void setJ_desc(String j_desc) {
        this.j_desc = j_desc;
    }
}
