/*
 * Holds one visit record: the visit id, visitor id and time, plus the visitor's photo, age,
 * income, signs, name, marriage, visit count, status, u_yx_user value and intro. Some fields are
 * public and read through renaming getters; the rest are private behind getter and setter pairs.
 */
package com.elrimex.liangyuan.bean;

import java.io.Serializable;

public class Guest implements Serializable {

    public int v_id;
    /**
     * getFromUserId() returns this visitor id, while getId() returns the record's own id, v_id.
     */
    public int v_uid;
    public String v_time;
    public String u_photo;
    public int u_age;
    public String u_income;
    public String u_zodiac_sign;
    public String u_constellation;
    public String u_name;
    private String u_marriage;
    /**
     * The visit count is kept as a String.
     */
    private String v_num;
    private String u_status;
    private String u_yx_user;
    private String u_info;

    public String getU_info() {
        return u_info;
    }

    public void setU_info(String u_info) {
        this.u_info = u_info;
    }

    public String getU_yx_user() {
        return u_yx_user;
    }

    public void setU_yx_user(String u_yx_user) {
        this.u_yx_user = u_yx_user;
    }

    public String getU_status() {
        return u_status;
    }

    public void setU_status(String u_status) {
        this.u_status = u_status;
    }

    public String getV_num() {
        return v_num;
    }

    public void setV_num(String v_num) {
        this.v_num = v_num;
    }

    public String getU_marriage() {
        // Null or the literal text "null" turns into the fixed default label, which is written
        // back to the field so that it persists.
        if(u_marriage==null||u_marriage.equals("null"))u_marriage="从未结婚";
        return u_marriage;
    }

    public void setU_marriage(String u_marriage) {
        this.u_marriage = u_marriage;
    }

    public int getId() {
        return v_id;
    }

    public int getFromUserId() {
        return v_uid;
    }

    public String getTime() {
        return v_time;
    }

    public String getImage() {
        return u_photo;
    }

    public int getAge() {
        return u_age;
    }

    public String getIncome() {
        return u_income;
    }

    public String getConstellation() {
        return u_constellation;
    }

    public String getName() {
        return u_name;
    }

    public String getZodiac() {
        return u_zodiac_sign;
    }
}
