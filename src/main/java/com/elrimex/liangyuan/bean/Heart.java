/*
 * Holds one like record between two users, with the other party's photo, photo status, age,
 * income, signs, name, marriage, intro and u_yx_user value. It also holds three status ints and a
 * String islike flag. Public fields are read through renaming getters, and private ones through
 * getter and setter pairs.
 */
package com.elrimex.liangyuan.bean;

import java.io.Serializable;

public class Heart implements Serializable {

    public int l_id;
    /**
     * l_uid is returned by getFromUserId(), and l_likeuid by getToUserId().
     */
    public int l_uid;
    public int l_likeuid;
    public String l_time;
    public String u_photo;
    public int u_photo_status;
    public int u_age;
    public String u_income;
    public String u_zodiac_sign;
    public String u_constellation;
    public String u_name;
    private String u_marriage;
    private String u_info;
    private String u_yx_user;
    private int q_status;
    private int l_status;
    /**
     * A String, unlike the boolean islike in the post beans, so any check on it must compare text.
     */
    private String islike;

    public int getL_status() {
        return l_status;
    }

    public void setL_status(int l_status) {
        this.l_status = l_status;
    }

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

    public String getIslike() {
        return islike;
    }

    public void setIslike(String islike) {
        this.islike = islike;
    }

    public String getU_marriage() {
        // A null or literal "null" value becomes the fixed default label and is stored back into
        // the field.
        if(u_marriage==null||u_marriage.equals("null"))u_marriage="从未结婚";
        return u_marriage;
    }

    public void setU_marriage(String u_marriage) {
        this.u_marriage = u_marriage;
    }

    public int getId() {
        return l_id;
    }

    public int getFromUserId() {
        return l_uid;
    }

    public int getToUserId() {
        return l_likeuid;
    }

    public String getTime() {
        return l_time;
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

    /**
     * Returns u_photo_status, not l_status or q_status; each of the three has its own getter.
     */
    public int getStatus() {
        return u_photo_status;
    }

    public int getQ_status() {
        return q_status;
    }
}
