/*
 * Represents one post for a list screen and tells a multi-type list adapter which layout to use.
 * getItemType derives the type from getTp_img, which turns the bracketed tp_img string into a
 * String array by stripping brackets and quotes and splitting on commas. The other members are
 * plain accessors, plus a few derived views: isLike and isVip turn int flags into booleans,
 * getDynamicId and getTopicId return tp_id and tp_tid, and getStrHeight appends a unit. The class
 * implements Serializable, so any field added must be serializable too; the current fields are all
 * primitives or Strings.
 */
package com.elrimex.liangyuan.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class SimpleDynamic implements Serializable, MultiItemEntity {

    /**
     * Layout types returned by getItemType, each equal to the image count it stands for, with
     * TYPE_NONE for no usable image or a count it does not handle.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_DOUBLE = 2;
    public static final int TYPE_TRIPLE = 3;
    public static final int TYPE_QUADRUPLE = 4;

    @Override
    public int getItemType() {
        int t = TYPE_NONE;
        int len = getTp_img().length;

        // An empty array only comes from a tp_img that is not wrapped in square brackets.
        if (len == 0) {
            t = TYPE_NONE;
        } else if (len == 1) {
            if (getTp_img()[0] != null) {
                if (getTp_img()[0].length() < 5) {
                    t = TYPE_NONE;
                } else {
                    t = TYPE_SINGLE;
                }
            }
        } else if (len == 2) {
            t = TYPE_DOUBLE;
        } else if (len == 3) {
            t = TYPE_TRIPLE;
        } else if (len == 4) {
            t = TYPE_QUADRUPLE;
        }

        return t;
    }

    private int tp_uid;
    private int u_age;
    private int u_height;
    private String u_zodiac_sign;
    private int u_vip;
    private int u_photo_status;//照片状态
    private int u_id;
    private int u_income;//用户收入ID
    private int tp_like;//点赞
    private String tp_img;
    private String tp_img_thumb;
    private String tp_time;
    private int tp_id;
    private int tp_comment;
    private int tp_tid;
    private String t_title;
    private String share;
    private String c_cityname;
    private String u_marriage;//婚姻状态
    private String tp_content;//动态内容
    private String u_city;
    private String u_constellation;
    private String u_name;
    private String u_sex;
    private String u_photo;
    /**
     * isLike is true only when this is exactly 1, and setIslike writes 1 or 0, so any other stored
     * value reads as not liked.
     */
    private int islike;//用户是否对帖子点过赞(0表示没赞过，1表示赞过)
    public String getC_cityname() {
        return c_cityname;
    }

    public void setC_cityname(String c_cityname) {
        this.c_cityname = c_cityname;
    }

    public boolean isLike() {
        return islike == 1;
    }

    public void setIslike(boolean islike) {
        this.islike = islike ? 1 : 0;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getT_title() {
        return t_title;
    }

    public void setT_title(String t_title) {
        this.t_title = t_title;
    }

    public int getTp_comment() {
        return tp_comment;
    }

    public void setTp_comment(int tp_comment) {
        this.tp_comment = tp_comment;
    }

    public String getTp_content() {
        return tp_content;
    }

    public void setTp_content(String tp_content) {
        this.tp_content = tp_content;
    }

    public int getTp_id() {
        return tp_id;
    }

    public void setTp_id(int tp_id) {
        this.tp_id = tp_id;
    }

    public int getTp_like() {
        return tp_like;
    }

    public void setTp_like(int tp_like) {
        this.tp_like = tp_like;
    }

    /**
     * Returns tp_id, the same value as getTp_id.
     */
    public int getDynamicId() {
        return tp_id;
    }

    public void setTp_tid(int tp_tid) {
        this.tp_tid = tp_tid;
    }

    /**
     * Returns tp_tid, the field written by setTp_tid.
     */
    public int getTopicId() {
        return tp_tid;
    }

    public String getTp_time() {
        return tp_time;
    }

    public void setTp_time(String tp_time) {
        this.tp_time = tp_time;
    }

    public int getTp_uid() {
        return tp_uid;
    }

    public void setTp_uid(int tp_uid) {
        this.tp_uid = tp_uid;
    }

    public int getU_age() {
        return u_age;
    }

    public void setU_age(int u_age) {
        this.u_age = u_age;
    }

    public String getU_city() {
        return u_city;
    }

    public void setU_city(String u_city) {
        this.u_city = u_city;
    }

    public String getU_constellation() {
        return u_constellation;
    }

    public void setU_constellation(String u_constellation) {
        this.u_constellation = u_constellation;
    }

    public int getU_height() {
        return u_height;
    }

    public void setU_height(int u_height) {
        this.u_height = u_height;
    }

    public int getU_id() {
        return u_id;
    }

    public void setU_id(int u_id) {
        this.u_id = u_id;
    }

    public int getU_income() {
        return u_income;
    }

    public void setU_income(int u_income) {
        this.u_income = u_income;
    }

    public String getU_marriage() {
        return u_marriage;
    }

    public void setU_marriage(String u_marriage) {
        this.u_marriage = u_marriage;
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

    public int getU_photo_status() {
        return u_photo_status;
    }

    public void setU_photo_status(int u_photo_status) {
        this.u_photo_status = u_photo_status;
    }

    public String getU_sex() {
        return u_sex;
    }

    public void setU_sex(String u_sex) {
        this.u_sex = u_sex;
    }

    public int getU_vip() {
        return u_vip;
    }

    /**
     * True only when u_vip is exactly 1; getU_vip returns the raw int.
     */
    public boolean isVip() {
        return u_vip == 1;
    }

    public void setU_vip(int u_vip) {
        this.u_vip = u_vip;
    }

    public String getU_zodiac_sign() {
        return u_zodiac_sign;
    }

    public void setU_zodiac_sign(String u_zodiac_sign) {
        this.u_zodiac_sign = u_zodiac_sign;
    }

    public String[] getTp_img() {
        // Parses text such as ["a.jpg","b.jpg"] by removing every [ and ] anywhere in the string,
        // then every double quote, then splitting on commas. Elements are not trimmed, so
        // ["a.jpg", "b.jpg"] gives "a.jpg" and " b.jpg" with a leading space. A new array is built
        // on each call.
        if (tp_img.startsWith("[") && tp_img.endsWith("]")) {
            String tem = tp_img;
            tem = tem.replace("[", "");
            tem = tem.replace("]", "");
            tem = tem.replaceAll("\"", "");
            return tem.split(",");
        } else {
            return new String[0];
        }
    }

    public void setTp_img(String tp_img) {
        this.tp_img = tp_img;
    }

    public String[] getTp_img_thumb() {
        // Parses tp_img_thumb the same way, but independently of tp_img, so nothing checks that
        // the two arrays have the same length.
        if (tp_img_thumb.startsWith("[") && tp_img_thumb.endsWith("]")) {
            String tem = tp_img_thumb;
            tem = tem.replace("[", "");
            tem = tem.replace("]", "");
            tem = tem.replaceAll("\"", "");
            return tem.split(",");
        } else {
            return new String[0];
        }
    }

    public void setTp_img_thumb(String tp_img_thumb) {
        this.tp_img_thumb = tp_img_thumb;
    }

    public String getStrHeight() {
        // Appends the unit to the raw int, so 170 gives "170cm" and an unset height gives "0cm".
        return u_height + "cm";
    }
}
