/*
 * Records one gift event: the other user's id, name, photo and u_yx_user value, the gift's image,
 * price and name, and the time it was added. All fields are private Strings with plain getters and
 * setters, and unlike most beans here the class is not Serializable.
 */
package com.elrimex.liangyuan.bean;

public class GiftGiftDetail {

    /**
     * The user id is a String here, while most other beans keep u_id as an int.
     */
    private String u_id;
    private String u_name;
    private String u_photo;
    private String u_yx_user;
    private String g_img;
    private String bd_price;
    private String bd_name;
    private String bd_addtime;

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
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

    public String getG_img() {
        return g_img;
    }

    public void setG_img(String g_img) {
        this.g_img = g_img;
    }

    public String getBd_price() {
        return bd_price;
    }

    public void setBd_price(String bd_price) {
        this.bd_price = bd_price;
    }

    public String getBd_name() {
        return bd_name;
    }

    public void setBd_name(String bd_name) {
        this.bd_name = bd_name;
    }

    public String getBd_addtime() {
        return bd_addtime;
    }

    public void setBd_addtime(String bd_addtime) {
        this.bd_addtime = bd_addtime;
    }

    public String getU_yx_user() {
        return u_yx_user;
    }

    public void setU_yx_user(String u_yx_user) {
        this.u_yx_user = u_yx_user;
    }
}
