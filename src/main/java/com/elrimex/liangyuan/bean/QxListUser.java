/*
 * Serializable record with twenty private fields, each behind its own getter and setter with no
 * checks. Ids, vip and age are ints that default to 0; every other field is a String that defaults
 * to null. Every field type here is serializable, so a whole entry can be serialized as one unit.
 */
package com.elrimex.liangyuan.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes that value, and older serialized copies then fail to read with
 * InvalidClassException.
 */
public class QxListUser implements Serializable {

    private int q_id;
    /**
     * q_uid is an int, while q_quid below is a String; the names differ by one letter, so check
     * which one a caller means.
     */
    private int q_uid;
    private String q_hid;
    /**
     * A String id, unlike the int q_id and q_uid, so an absent value is null rather than 0.
     */
    private String q_quid;
    private String q_time;
    private String q_note;
    private String q_status;
    private String q_hn_status;
    private String q_type;
    private String q_cate;
    /**
     * Read state is kept as text, not a boolean, so compare it with equals on the expected string.
     */
    private String q_isread;
    private String q_updatetime;
    private String u_photo;
    private String u_name;
    /**
     * An int that defaults to 0 when the source omits it.
     */
    private int u_vip;
    private int u_id;
    private String u_marriage;
    /**
     * An int here but a String in Matching, so copying between the two needs parsing or
     * formatting.
     */
    private int u_age;
    /**
     * Height and income stay as text, so numeric sorting needs parsing first; as strings, "99"
     * sorts after "100".
     */
    private String u_height;
    private String u_income;



    /**
     * The accessor order differs from the field order, which has no effect on behaviour.
     */
    public int getQ_id() {
        return q_id;
    }

    public void setQ_id(int q_id) {
        this.q_id = q_id;
    }

    public int getQ_uid() {
        return q_uid;
    }

    public void setQ_uid(int q_uid) {
        this.q_uid = q_uid;
    }

    public String getQ_quid() {
        return q_quid;
    }

    public void setQ_quid(String q_quid) {
        this.q_quid = q_quid;
    }

    public String getQ_time() {
        return q_time;
    }

    public void setQ_time(String q_time) {
        this.q_time = q_time;
    }

    public String getQ_status() {
        return q_status;
    }

    public void setQ_status(String q_status) {
        this.q_status = q_status;
    }

    public String getQ_updatetime() {
        return q_updatetime;
    }

    public void setQ_updatetime(String q_updatetime) {
        this.q_updatetime = q_updatetime;
    }

    public String getQ_isread() {
        return q_isread;
    }

    public void setQ_isread(String q_isread) {
        this.q_isread = q_isread;
    }

    public String getQ_type() {
        return q_type;
    }

    public void setQ_type(String q_type) {
        this.q_type = q_type;
    }

    public String getQ_hid() {
        return q_hid;
    }

    public void setQ_hid(String q_hid) {
        this.q_hid = q_hid;
    }

    public String getQ_hn_status() {
        return q_hn_status;
    }

    public void setQ_hn_status(String q_hn_status) {
        this.q_hn_status = q_hn_status;
    }

    public String getQ_note() {
        return q_note;
    }

    public void setQ_note(String q_note) {
        this.q_note = q_note;
    }

    public String getQ_cate() {
        return q_cate;
    }

    public void setQ_cate(String q_cate) {
        this.q_cate = q_cate;
    }

    public String getU_photo() {
        return u_photo;
    }

    public void setU_photo(String u_photo) {
        this.u_photo = u_photo;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public int getU_vip() {
        return u_vip;
    }

    public void setU_vip(int u_vip) {
        this.u_vip = u_vip;
    }

    public int getU_id() {
        return u_id;
    }

    public void setU_id(int u_id) {
        this.u_id = u_id;
    }

    public String getU_marriage() {
        return u_marriage;
    }

    public void setU_marriage(String u_marriage) {
        this.u_marriage = u_marriage;
    }

    public int getU_age() {
        return u_age;
    }

    public void setU_age(int u_age) {
        this.u_age = u_age;
    }

    public String getU_height() {
        return u_height;
    }

    public void setU_height(String u_height) {
        this.u_height = u_height;
    }

    public String getU_income() {
        return u_income;
    }

    public void setU_income(String u_income) {
        this.u_income = u_income;
    }


}
