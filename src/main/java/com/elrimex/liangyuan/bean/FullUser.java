/*
 * Holds a complete user profile: identity, location, physical and personal details, contact values
 * with prices and flags, and credential data. It also holds VIP, online, like and remind states,
 * plus lists of verified and unverified certifications, basic and partner tag pairs, post
 * thumbnails, gifts and detail groups. Public fields are read directly or through renaming
 * getters, while private fields are reached only through getter and setter pairs. Two getters
 * change what they return: getMarriage() substitutes a default for a missing marriage value, and
 * getU_mobile() never returns null.
 */
package com.elrimex.liangyuan.bean;

import java.io.Serializable;
import java.util.List;

public class FullUser implements Serializable {


    public String c_name;
    public String c_quyuname;
    public int u_like;
    public String share;
    /**
     * A second id field, separate from u_id; getUid() returns this one and getId() returns the
     * other.
     */
    public int uid;
    public String um_speak;
    public int part_count;
    public boolean u_likestatus;
    /**
     * A boolean here, whereas the feed beans store VIP as an int flag.
     */
    public boolean u_vip;
    public String online_str;
    public String c_cityname;
    public int u_id;
    public String u_name;
    public String u_photo;
    public String u_yx_user;
    public String u_nation;
    public String u_marriage;
    public String u_occupation;
    public String u_faith;
    public String u_birthday;
    public int u_history;
    public String u_career_planning;
    public String u_smoke;
    public String u_sex;
    public String u_income;
    public int u_age;
    public String u_zodiac_sign;
    public int u_height;
    public int u_weight;
    public String u_constellation;
    public int u_photo_status;
    public String u_tel;
    /**
     * Contact values and their prices are private and reachable only through the getter and setter
     * pairs further down.
     */
    private String u_vx;
    private String u_vx_price;
    private String u_tel_price;
    private String u_mobile;
    private String u_qq;
    public int u_credentials_status;
    private String u_qq_price;
    public String u_realname;
    public String u_credentials_time;
    public String u_credentials_num;
    public int u_credentials_type;
    public String u_expect_time;
    private String giftcount;
    private String u_bean;
    public String u_feel_experience;
    public String u_info;
    private String u_istel;
    private String u_isvx;
    private String u_isqq;
    /**
     * u_black_status and u_ret_status are private ints with setters, so outside code can change
     * them after the object is filled.
     */
    private int u_black_status;

    public String getIntro() {
        return u_info;
    }

    /**
     * Reads u_ret_status, which is declared just below; a field's position in the class does not
     * matter to its methods.
     */
    public int getU_ret_status() {
        return u_ret_status;
    }

    public void setU_ret_status(int u_ret_status) {
        this.u_ret_status = u_ret_status;
    }

    private int u_ret_status;


    public boolean u_online;
    public boolean u_remind;

    public List<CertItem> authAccept;
    public List<CertItem> authAcceptNot;
    public List<BasicItem> basic;
    public List<BasicItem> mate;
    public List<DynamicItem> dynamic;
    private List<FullUserGift> giftlist;

    public int getU_black_status() {
        return u_black_status;
    }

    public void setU_black_status(int u_black_status) {
        this.u_black_status = u_black_status;
    }

    public int getId() {
        return u_id;
    }

    public String getNickName() {
        return u_name;
    }

    public String getImage() {
        return u_photo;
    }

    public String getNation() {
        return u_nation;
    }

    public String getMarriage() {
        // Null or the literal text "null" becomes a fixed default label, which is stored back into
        // u_marriage, so the change lasts for this instance.
        if(u_marriage==null||u_marriage.equals("null"))u_marriage="从未结婚";
        return u_marriage;
    }

    public String getJob() {
        return u_occupation;
    }

    public String getFaith() {
        return u_faith;
    }

    public int getWeight() {
        return u_weight;
    }

    public String getBirth() {
        return u_birthday;
    }

    public int getHistory() {
        return u_history;
    }

    public String getPlan() {
        return u_career_planning;
    }

    public String getSmoke() {
        return u_smoke;
    }

    public int getLikeCount() {
        return u_like;
    }

    public String getNimAccount() {
        return u_yx_user;
    }

    /**
     * Returns uid, not u_id; the two come from different fields, and nothing here keeps them
     * equal.
     */
    public int getUid() {
        return uid;
    }

    public String getSay() {
        return um_speak;
    }

    public int getDynamicCount() {
        return part_count;
    }

    public boolean isLike() {
        return u_likestatus;
    }

    public boolean isOnline() {
        return u_online;
    }

    /**
     * A text form of online status, kept apart from the boolean u_online behind isOnline();
     * nothing ties the two together.
     */
    public String getOnline_str() {
        return online_str;
    }

    public void setOnline_str(String online_str) {
        this.online_str = online_str;
    }

    public boolean isVip() {
        return u_vip;
    }

    /**
     * authAccept and authAcceptNot are independent lists; nothing here moves an item between them.
     */
    public List<CertItem> getVerifiedItems() {
        return authAccept;
    }

    public List<CertItem> getUnverifiedItems() {
        return authAcceptNot;
    }

    public List<BasicItem> getBasicsItems() {
        return basic;
    }

    public List<BasicItem> getMateItems() {
        return mate;
    }

    public List<DynamicItem> getDynamicItems() {
        return dynamic;
    }

    public String getShareUrl() {
        return share;
    }

    public boolean isRemind() {
        return u_remind;
    }

    /**
     * One certification row: the left and right titles become name and value, auth_name the
     * description and auth_type a String status.
     */
    public static class CertItem implements Serializable {

        public String auth_time;
        public String auth_ltitle;
        public String auth_rtitle;
        public String auth_name;
        public String auth_type;
        /**
         * The only field here with a purchase flag; no getter exposes it or auth_cate.
         */
        public int uh_isbuy;
        public int auth_cate;

        public String getName() {
            return auth_ltitle;
        }

        public String getValue() {
            return auth_rtitle;
        }

        public String getDesc() {
            return auth_name;
        }

        public String getStatus() {
            return auth_type;
        }

        public String getTime() {
            return auth_time;
        }
    }

    /**
     * A label and value pair, used by both the basic list and the mate list.
     */
    public static class BasicItem implements Serializable {

        public String u_name;
        public String tags;

        public String getName() {
            return u_name;
        }

        public String getValue() {
            return tags;
        }
    }

    /**
     * A post id with a single image address, unlike the feed Dynamic, which holds a list of
     * images.
     */
    public static class DynamicItem implements Serializable {

        public int tp_id;
        public String tp_img;

        public int getId() {
            return tp_id;
        }

        public String getImage() {
            return tp_img;
        }
    }

    public String getU_vx() {
        return u_vx;
    }

    public void setU_vx(String u_vx) {
        this.u_vx = u_vx;
    }

    public String getU_vx_price() {
        return u_vx_price;
    }

    public void setU_vx_price(String u_vx_price) {
        this.u_vx_price = u_vx_price;
    }

    public String getU_mobile() {
        // Unlike the other contact getters, this turns a null mobile into an empty string, so
        // callers can test isEmpty() without a null check.
        return u_mobile==null?"":u_mobile;
    }

    public void setU_mobile(String u_mobile) {
        this.u_mobile = u_mobile;
    }

    public String getU_tel_price() {
        return u_tel_price;
    }

    public void setU_tel_price(String u_tel_price) {
        this.u_tel_price = u_tel_price;
    }

    public String getU_qq() {
        return u_qq;
    }

    public void setU_qq(String u_qq) {
        this.u_qq = u_qq;
    }

    public String getU_qq_price() {
        return u_qq_price;
    }

    public void setU_qq_price(String u_qq_price) {
        this.u_qq_price = u_qq_price;
    }

    /**
     * An id and name pair held in showcon.
     */
    public static class  ShowItem implements Serializable {
        public int shid;
        public String name;

    }


    public List<ShowItem> showcon;
    /**
     * Non-static, so every DetailInfo needs an enclosing FullUser instance to be created.
     */
    public class DetailInfo implements Serializable {

        public String name;
        public String value;
    }

    public String getGiftcount() {
        return giftcount;
    }

    public void setGiftcount(String giftcount) {
        this.giftcount = giftcount;
    }

    /**
     * Counts are stored separately from ginfo and family; nothing here keeps them equal to the
     * list sizes.
     */
    public int ginfo_count;
    public List<FullUser.DetailInfo> ginfo;
    public String gname;

    public String getU_bean() {
        return u_bean;
    }

    public void setU_bean(String u_bean) {
        this.u_bean = u_bean;
    }

    public String getU_istel() {
        // The contact availability flags are Strings, not booleans or ints.
        return u_istel;
    }

    public void setU_istel(String u_istel) {
        this.u_istel = u_istel;
    }

    public String getU_isvx() {
        return u_isvx;
    }

    public void setU_isvx(String u_isvx) {
        this.u_isvx = u_isvx;
    }

    public String getU_isqq() {
        return u_isqq;
    }

    public void setU_isqq(String u_isqq) {
        this.u_isqq = u_isqq;
    }

    public List<FullUserGift> getGiftlist() {
        return giftlist;
    }

    public void setGiftlist(List<FullUserGift> giftlist) {
        this.giftlist = giftlist;
    }

    public int family_count;
    public List<FullUser.DetailInfo> family;
}
