package com.elrimex.liangyuan.bean;

import java.io.Serializable;

/**
 * A user as the home, special and look-through lists show it; the fields carry the server's
 * keys. A tag is empty when the user has no such certification.
 */
public class SimpleUser implements Serializable {

    public int u_id;
    public String u_name;
    public String u_photo;
    public int u_age;
    public int u_height;
    public String u_income;
    public String u_zodiac_sign;
    public String u_marriage;
    public String u_info;
    public String u_city;
    public int u_vip;
    public int u_online;
    public String u_yx_user;
    public int likestatus;
    public int u_top;
    public int showtype;
    public String u_idtag;
    public String u_edutag;
    public String u_cartag;
    public String u_housetag;

    public int getId() {
        return u_id;
    }

    public String getNickName() {
        return u_name;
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

    public String getZodiac() {
        return u_zodiac_sign;
    }

    public String getU_marriage() {
        return u_marriage;
    }

    public String getInfo() {
        return u_info;
    }

    public int getVip() {
        return u_vip;
    }

    public int getOnline() {
        return u_online;
    }

    public String getNimAccount() {
        return u_yx_user;
    }

    public int getLikeStatus() {
        return likestatus;
    }

    public void setLikeStatus(int likestatus) {
        this.likestatus = likestatus;
    }

    public int getShowtype() {
        return showtype;
    }

    public String getIdTag() {
        return u_idtag;
    }

    public String getAcademicTag() {
        return u_edutag;
    }

    public String getCarTag() {
        return u_cartag;
    }

    public String getHouseTag() {
        return u_housetag;
    }

    /**
     * "" when the server sent no city.
     */
    public String getCity() {
        return u_city == null ? "" : u_city;
    }

    /**
     * The height with its unit, e.g. "170cm" ("0cm" when unknown).
     */
    public String getStrHeight() {
        return u_height + "cm";
    }

    public boolean isTop() {
        return u_top == 1;
    }
}
