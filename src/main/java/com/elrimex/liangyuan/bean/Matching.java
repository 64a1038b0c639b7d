/*
 * Mutable record pairing two int ids, m_uid1 and m_uid2, with time, status and read-state text and
 * a set of u_ profile fields. Every field has a plain getter and setter with no logic. u_age is a
 * String here, while HeartData and QxListUser hold u_age as an int, so moving a value between them
 * needs a conversion.
 */
package com.elrimex.liangyuan.bean;

public class Matching {

    /**
     * The three ids are ints, so any that is absent reads as 0 rather than null.
     */
    private int m_id;
    private int m_uid1;
    private int m_uid2;
    /**
     * Kept as text and never parsed here, so no time format is enforced.
     */
    private String m_time;
    private String m_status;
    /**
     * A String rather than a boolean, so any text is accepted; compare it by content with equals,
     * since == checks identity.
     */
    private String m_isread;
    private String u_marriage;
    /**
     * Text, unlike the int u_age in HeartData; the number must be parsed before any arithmetic.
     */
    private String u_age;
    private String u_height;
    private String u_income;
    private String u_constellation;
    private String u_zodiac_sign;
    private String u_yx_user;
    private String u_name;
    private String u_photo;
    /**
     * An int that defaults to 0 when the source gives no value.
     */
    private int u_vip;
    /**
     * A second int id beside m_uid1 and m_uid2, with the same default of 0.
     */
    private int v_uid;

    /**
     * These accessors sit above the field they use; a Java field is visible throughout its class,
     * so this order has no effect.
     */
    public String getU_info() {
        return u_info;
    }

    public void setU_info(String u_info) {
        this.u_info = u_info;
    }

    /**
     * Declared after its accessors, yet it is a field like the others and can be moved without any
     * change in behaviour.
     */
    private String u_info;

    public int getM_id() {
        return m_id;
    }

    public void setM_id(int m_id) {
        this.m_id = m_id;
    }

    public int getM_uid1() {
        return m_uid1;
    }

    public void setM_uid1(int m_uid1) {
        this.m_uid1 = m_uid1;
    }

    public int getM_uid2() {
        return m_uid2;
    }

    public void setM_uid2(int m_uid2) {
        this.m_uid2 = m_uid2;
    }

    public String getM_time() {
        return m_time;
    }

    public void setM_time(String m_time) {
        this.m_time = m_time;
    }

    public String getM_status() {
        return m_status;
    }

    public void setM_status(String m_status) {
        this.m_status = m_status;
    }

    public String getU_marriage() {
        return u_marriage;
    }

    public void setU_marriage(String u_marriage) {
        this.u_marriage = u_marriage;
    }

    public String getU_photo() {
        return u_photo;
    }

    public void setU_photo(String u_photo) {
        this.u_photo = u_photo;
    }
    public String getM_isread() {
        return m_isread;
    }

    public void setM_isread(String m_isread) {
        this.m_isread = m_isread;
    }

    public String getU_yx_user() {
        return u_yx_user;
    }

    public void setU_yx_user(String u_yx_user) {
        this.u_yx_user = u_yx_user;
    }

    public String getU_age() {
        return u_age;
    }

    public void setU_age(String u_age) {
        this.u_age = u_age;
    }

    public String getU_height() {
        return u_height;
    }

    public void setU_height(String u_height) {
        this.u_height = u_height;
    }

    public String getU_constellation() {
        return u_constellation;
    }

    public void setU_constellation(String u_constellation) {
        this.u_constellation = u_constellation;
    }

    public String getU_zodiac_sign() {
        return u_zodiac_sign;
    }

    public void setU_zodiac_sign(String u_zodiac_sign) {
        this.u_zodiac_sign = u_zodiac_sign;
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

    public int getU_vip() {
        return u_vip;
    }

    public void setU_vip(int u_vip) {
        this.u_vip = u_vip;
    }

    public int getV_uid() {
        return v_uid;
    }

    public void setV_uid(int v_uid) {
        this.v_uid = v_uid;
    }
}
