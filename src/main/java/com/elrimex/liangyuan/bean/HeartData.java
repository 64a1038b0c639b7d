/*
 * Mutable record with fifteen private fields. Each field is read and written only through its own
 * getter and setter, with no check, conversion or logic in between. The accessor names repeat the
 * field spellings exactly, prefixes included, so renaming either side changes the name any
 * name-based binding sees. Four fields are int and the rest are String, so an unset int reads as 0
 * and an unset String reads as null.
 */
package com.elrimex.liangyuan.bean;

public class HeartData{

    private String l_status;
    /**
     * Held as an int, so an absent value reads as 0 and cannot be told apart from a real 0.
     */
    private int l_likeuid;
    private int l_uid;
    private String q_status;
    /**
     * Age is an int here, while height and income below are Strings, so any numeric comparison of
     * those two needs parsing first.
     */
    private int u_age;
    private String u_constellation;
    /**
     * Kept as text with no unit or range check, so "180" and "180cm" are both accepted as they
     * stand.
     */
    private String u_height;
    /**
     * An int, so it defaults to 0 until set.
     */
    private int u_id;
    private String u_income;
    private String u_name;
    private String u_photo;
    private String u_photo_status;
    /**
     * Stored and returned unchanged, with no format check on the text.
     */
    private String u_tel;
    private String u_yx_user;
    private String u_zodiac_sign;

    public String getL_status() {
        return l_status;
    }

    public void setL_status(String l_status) {
        this.l_status = l_status;
    }

    public int getL_likeuid() {
        return l_likeuid;
    }

    public void setL_likeuid(int l_likeuid) {
        this.l_likeuid = l_likeuid;
    }

    public int getL_uid() {
        return l_uid;
    }

    public void setL_uid(int l_uid) {
        this.l_uid = l_uid;
    }

    public String getQ_status() {
        return q_status;
    }

    public void setQ_status(String q_status) {
        this.q_status = q_status;
    }

    public int getU_age() {
        return u_age;
    }

    public void setU_age(int u_age) {
        this.u_age = u_age;
    }

    public String getU_constellation() {
        return u_constellation;
    }

    public void setU_constellation(String u_constellation) {
        this.u_constellation = u_constellation;
    }

    public String getU_height() {
        return u_height;
    }

    public void setU_height(String u_height) {
        this.u_height = u_height;
    }

    public int getU_id() {
        return u_id;
    }

    public void setU_id(int u_id) {
        this.u_id = u_id;
    }

    public String getU_income() {
        return u_income;
    }

    public void setU_income(String u_income) {
        this.u_income = u_income;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getU_photo() {
        return u_photo;
    }

    public void setU_photo(String u_photo) {
        this.u_photo = u_photo;
    }

    public String getU_photo_status() {
        return u_photo_status;
    }

    public void setU_photo_status(String u_photo_status) {
        this.u_photo_status = u_photo_status;
    }

    public String getU_tel() {
        return u_tel;
    }

    public void setU_tel(String u_tel) {
        this.u_tel = u_tel;
    }

    public String getU_yx_user() {
        return u_yx_user;
    }

    public void setU_yx_user(String u_yx_user) {
        this.u_yx_user = u_yx_user;
    }

    public String getU_zodiac_sign() {
        return u_zodiac_sign;
    }

    public void setU_zodiac_sign(String u_zodiac_sign) {
        this.u_zodiac_sign = u_zodiac_sign;
    }
}
