/*
 * Keeps the signed-in user's profile as a Realm record keyed by u_id, with one public field per
 * server key. Screens read it through named getters and write a few values through setters. Every
 * getter and setter goes through the matching realmGet$ or realmSet$ method, and in this class
 * each of those reads or writes the plain field. Several getters read a key other than the one
 * their name suggests, and getPlace and getNativePlace build text from three fields each.
 * BaseActivity.dzhsz takes the first stored User and matches greeting settings on getUid, not
 * getId.
 */
package com.elrimex.liangyuan.bean;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.UserRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

/**
 * The signed-in user, stored in Realm. The getters go through the realmGet$ methods as in
 * PartList; the JSON keys of user/userinfo name the fields.
 */
public class User extends RealmObject implements UserRealmProxyInterface {
    /**
     * The primary key: Realm holds at most one User per u_id, and insertOrUpdate with an existing
     * value replaces that record instead of adding one.
     */
    @PrimaryKey
    public int u_id;
    /**
     * Read through getToken and written through setToken.
     */
    public String u_token;
    public String u_yx_user;
    public String u_yx_token;
    public String u_realname;
    public String u_tel;
    public String u_time;
    public String u_mobile;
    public String u_name;
    public String u_sex;
    public String u_birthday;
    /**
     * An int, so it is 0 until a value is set.
     */
    public int u_age;
    /**
     * getWechat reads this field. u_vx is a separate field with its own getter, getU_vx, and
     * neither field fills the other.
     */
    public String u_weixin;
    public String u_vx;
    public String u_qq;
    public String u_constellation;
    public String u_zodiac_sign;
    public String u_password;
    /**
     * getImage reads this field. u_photo below has no named getter here, while SimpleUser.getImage
     * reads its own u_photo.
     */
    public String u_img;
    public String u_photo;
    public int u_photo_status;
    public String u_email;
    /**
     * An int that isVip tests for being above 0. getVip returns it unchanged.
     */
    public int u_vip;
    public String u_marriage;
    public String u_children;
    public String u_edu;
    /**
     * Stored as an int; getHeight turns it into text.
     */
    public int u_height;
    public String u_weight;
    public String u_info;
    public String u_lat;
    public String u_lng;
    /**
     * An int with no named getter; it is reached only through realmGet$u_money.
     */
    public int u_money;
    public String coupon_num;
    public String u_smoke;
    public String u_wine;
    /**
     * Kept as text, not a number; setU_bean writes it as given, with no parsing.
     */
    public String u_bean;
    public String u_expect_time;
    public String u_exp_time;
    public String u_exp_day;
    public int u_like;
    public int u_cur_likecount;
    public int u_chatcount;
    public int u_jisu;
    public int u_mark;
    public int u_recommend;
    public String u_recommend_type;
    /**
     * getU_matching returns this int as stored.
     */
    public int u_matching;
    public int u_complete;
    public String u_location;
    public String u_income;
    public String u_career_planning;
    public String u_user_mate;
    public String u_against;
    public String u_occupation;
    public String u_family;
    public String u_feel_experience;
    public String u_fictitious;
    public String u_faith;
    public String um_faith;
    /**
     * u_quyu, u_city and u_province are separate fields from c_name, c_cityname and c_quyuname.
     * getPlace reads only the c_ fields, so setting these does not change its result.
     */
    public String u_quyu;
    public String u_city;
    public String u_province;
    public String u_nation;
    /**
     * The counts visitorcount, likecount, matchingcount and newlikecount are Strings, so they may
     * be null, unlike the int counts such as part_count.
     */
    public String visitorcount;
    /**
     * getIdStatus reads this field, not authsf_status; getIdType, getIdCode, getIdTime,
     * getIdFrontImage and getIdHandImage read the u_credentials_ fields that follow.
     */
    public int u_credentials_status;
    public String u_credentials_addtime;
    public String u_credentials_num;
    public String u_credentials_img1;
    public String u_credentials_img2;
    public String u_credentials_time;
    public int u_credentials_type;
    /**
     * A separate int from the primary key u_id. getUid reads it, and BaseActivity.dzhsz compares
     * it with UserDzhsz.getU_id when it looks up the greeting setting.
     */
    public int uid;
    public int u_type;
    public int u_status;
    /**
     * Written by setIncomeId. getIncome reads the text field u_income instead, so setting one
     * leaves the other as it was.
     */
    public int u_income_id;
    public int u_iscar;
    public int u_ishouse;
    public int u_black;
    public int u_black_status;
    public boolean qxstatus;
    public String strjisu_name;
    public String strvip_name;
    public String strmatching_name;
    public String u_updatetime;
    /**
     * The first part of getPlace, followed by c_cityname and c_quyuname.
     */
    public String c_name;
    public String likecount;
    public String matchingcount;
    public String newlikecount;
    public String u_pushid_t;
    /**
     * Links to PartList records. On an object built with new, it stays null until
     * realmSet$partlist assigns a list.
     */
    public RealmList<PartList> partlist;
    /**
     * getDynamicCount returns this int.
     */
    public int part_count;
    public int complete_count;
    public String isnewlike;
    public String c_cityname;
    public String c_quyuname;
    public String u_ret_status;
    /**
     * authsf_status has no named getter. The house, car and education status fields below are read
     * by getHouseStatus, getCarStatus and getAcademicStatus.
     */
    public int authsf_status;
    public int authhouse_status;
    public int authcar_status;
    public int authedu_status;
    /**
     * getHouseDesc, getCarDesc, getAcademicDesc and getIdDesc read these four Strings.
     */
    public String authhouse;
    public String authcar;
    public String authedu;
    public String authsf;
    /**
     * getNativePlace joins these three name fields. The u_household_ fields below are separate and
     * are not read by any named getter.
     */
    public String householdprovincename;
    public String householdcityname;
    public String householdquyu;
    public String u_household_province;
    public String u_household_city;
    public String u_household_quyu;
    public int u_auth_pay;
    /**
     * getRank reads this field.
     */
    public String u_home_rand;
    /**
     * A String here, while SimpleUser keeps u_online as an int; the two classes do not share the
     * field.
     */
    public String u_online;
    public int strjisu_iscolor;
    public int strvip_iscolor;
    public int strmatching_iscolor;
    public boolean isbuy_qx;
    /**
     * The ui_ fields from here to ui_love_plan have no named getters or setters; they are reached
     * only through their realmGet$ and realmSet$ methods.
     */
    public String ui_parents_situation;
    public String ui_parents_health;
    public String ui_parents_economy;
    public String ui_parents;
    public String ui_children;
    public String ui_hometown;
    public String ui_wedding;
    public String ui_housework;
    public String ui_emotion;
    public String ui_edu;
    public String ui_shape;
    public String ui_looks;
    public String ui_importance;
    public String ui_registered;
    public String ui_school;
    public String ui_blood;
    public String ui_rendezvous;
    public String ui_life;
    public String ui_love_plan;
    /**
     * The last stored field; like the other ints, it is 0 until set.
     */
    public int u_history;

    /**
     * Returns the primary key u_id, which is a different field from the uid returned by getUid.
     */
    public int getId() {
        return realmGet$u_id();
    }

    /**
     * Returns uid, the value BaseActivity.dzhsz uses to find this user's greeting setting.
     */
    public int getUid() {
        return realmGet$uid();
    }

    public String getToken() {
        return realmGet$u_token();
    }

    public String getTel() {
        return realmGet$u_tel();
    }

    /**
     * Returns u_weixin, not u_vx.
     */
    public String getWechat() {
        return realmGet$u_weixin();
    }

    public int getType() {
        return realmGet$u_type();
    }

    public int getVip() {
        return realmGet$u_vip();
    }

    public int getMark() {
        return realmGet$u_mark();
    }

    /**
     * Returns u_sex as the String that setGender stored, not as an enum or a number.
     */
    public String getGender() {
        return realmGet$u_sex();
    }

    public String getNickName() {
        return realmGet$u_name();
    }

    /**
     * Returns u_img; u_photo is not consulted.
     */
    public String getImage() {
        return realmGet$u_img();
    }

    /**
     * Returns u_photo_status as stored.
     */
    public int getImageStatus() {
        return realmGet$u_photo_status();
    }

    /**
     * Returns the stored u_age; it is not worked out from u_birthday.
     */
    public int getAge() {
        return realmGet$u_age();
    }

    public String getBirth() {
        return realmGet$u_birthday();
    }

    public String getConstellation() {
        return realmGet$u_constellation();
    }

    public String getZodiac() {
        return realmGet$u_zodiac_sign();
    }

    /**
     * Returns the text u_income; the int u_income_id written by setIncomeId is a separate field.
     */
    public String getIncome() {
        return realmGet$u_income();
    }

    public String getWeight() {
        return realmGet$u_weight();
    }

    /**
     * Reads u_expect_time; u_exp_time and u_exp_day are other fields.
     */
    public String getExpect() {
        return realmGet$u_expect_time();
    }

    public String getNation() {
        return realmGet$u_nation();
    }

    /**
     * Reads u_faith; um_faith is a separate field with no named getter.
     */
    public String getFaith() {
        return realmGet$u_faith();
    }

    public String getWine() {
        return realmGet$u_wine();
    }

    public String getSmoke() {
        return realmGet$u_smoke();
    }

    /**
     * Reads u_occupation.
     */
    public String getJob() {
        return realmGet$u_occupation();
    }

    /**
     * Reads u_career_planning.
     */
    public String getPlan() {
        return realmGet$u_career_planning();
    }

    /**
     * Reads u_feel_experience.
     */
    public String getExperience() {
        return realmGet$u_feel_experience();
    }

    public String getMarriage() {
        return realmGet$u_marriage();
    }

    public String getFamily() {
        return realmGet$u_family();
    }

    public String getChild() {
        return realmGet$u_children();
    }

    /**
     * Reads u_home_rand.
     */
    public String getRank() {
        return realmGet$u_home_rand();
    }

    /**
     * Reads u_info, the same field that setInfo writes.
     */
    public String getIntro() {
        return realmGet$u_info();
    }

    /**
     * Returns u_yx_user; getNimToken below returns u_yx_token.
     */
    public String getNimAccount() {
        return realmGet$u_yx_user();
    }

    public String getNimToken() {
        return realmGet$u_yx_token();
    }

    public String getU_pushid_t() {
        return realmGet$u_pushid_t();
    }

    public String getU_mobile() {
        return realmGet$u_mobile();
    }

    public String getU_vx() {
        return realmGet$u_vx();
    }

    public String getU_qq() {
        return realmGet$u_qq();
    }

    /**
     * Returns the String u_bean last stored by setU_bean or set through realmSet$u_bean.
     */
    public String getU_bean() {
        return realmGet$u_bean();
    }

    public int getU_matching() {
        return realmGet$u_matching();
    }

    public String getCoupon_num() {
        return realmGet$coupon_num();
    }

    /**
     * Returns the String isnewlike as stored; no comparison is made here.
     */
    public String getIsnewlike() {
        return realmGet$isnewlike();
    }

    public String getLikecount() {
        return realmGet$likecount();
    }

    public String getMatchingcount() {
        return realmGet$matchingcount();
    }

    public String getNewlikecount() {
        return realmGet$newlikecount();
    }

    public String getVisitorcount() {
        return realmGet$visitorcount();
    }

    /**
     * Returns part_count, not the size of partlist, so the two can differ.
     */
    public int getDynamicCount() {
        return realmGet$part_count();
    }

    /**
     * Reads u_credentials_status; authsf_status is not used here.
     */
    public int getIdStatus() {
        return realmGet$u_credentials_status();
    }

    public int getIdType() {
        return realmGet$u_credentials_type();
    }

    public String getIdCode() {
        return realmGet$u_credentials_num();
    }

    public String getIdTime() {
        return realmGet$u_credentials_time();
    }

    /**
     * Reads u_credentials_img1; getIdHandImage reads u_credentials_img2.
     */
    public String getIdFrontImage() {
        return realmGet$u_credentials_img1();
    }

    public String getIdHandImage() {
        return realmGet$u_credentials_img2();
    }

    public String getRealName() {
        return realmGet$u_realname();
    }

    /**
     * Reads authsf; getAcademicDesc, getCarDesc and getHouseDesc read authedu, authcar and
     * authhouse.
     */
    public String getIdDesc() {
        return realmGet$authsf();
    }

    public String getAcademicDesc() {
        return realmGet$authedu();
    }

    public String getCarDesc() {
        return realmGet$authcar();
    }

    public String getHouseDesc() {
        return realmGet$authhouse();
    }

    public int getAcademicStatus() {
        return realmGet$authedu_status();
    }

    public int getCarStatus() {
        return realmGet$authcar_status();
    }

    public int getHouseStatus() {
        return realmGet$authhouse_status();
    }

    /**
     * Any u_vip above 0 counts: 0 gives false, while 1 or 2 give true, and a negative value also
     * gives false.
     */
    public boolean isVip() {
        return realmGet$u_vip() > 0;
    }

    /** The height as text, e.g. 170 → "170". */
    public String getHeight() {
        // A stored 0 gives "0", never an empty string or null.
        return String.valueOf(realmGet$u_height());
    }

    /** Province, city and district names joined with "·"; a missing one reads "null". */
    public String getPlace() {
        // For example, c_name "A", c_cityname "B" and c_quyuname "C" give "A·B·C". The u_province,
        // u_city and u_quyu fields are not used.
        return realmGet$c_name() + "·" + realmGet$c_cityname() + "·" + realmGet$c_quyuname();
    }

    /** The household province, city and district names joined with "·". */
    public String getNativePlace() {
        // Reads householdprovincename, householdcityname and householdquyu, not the u_household_
        // fields. As with getPlace, a null part comes out as "null", so "A", "B" and null give
        // "A·B·null".
        return realmGet$householdprovincename() + "·" + realmGet$householdcityname() + "·" + realmGet$householdquyu();
    }

    /**
     * u_id is the primary key, so an object with a given u_id stands for the one stored record
     * with that key.
     */
    public void setId(int value) {
        realmSet$u_id(value);
    }

    /**
     * Like every setter here, on an object that Realm holds this must run inside a write
     * transaction, such as the executeTransaction that BaseActivity.dzhsz uses.
     */
    public void setToken(String value) {
        realmSet$u_token(value);
    }

    public void setTel(String value) {
        realmSet$u_tel(value);
    }

    public void setGender(String value) {
        realmSet$u_sex(value);
    }

    public void setNickName(String value) {
        realmSet$u_name(value);
    }

    public void setBirth(String value) {
        realmSet$u_birthday(value);
    }

    /**
     * Writes u_location, which no named getter reads; getPlace uses the c_ name fields instead.
     */
    public void setLocation(String value) {
        realmSet$u_location(value);
    }

    /**
     * Writes the int u_income_id only; the text that getIncome returns stays as it was.
     */
    public void setIncomeId(int value) {
        realmSet$u_income_id(value);
    }

    /**
     * Writes u_info, so getIntro returns this value next.
     */
    public void setInfo(String value) {
        realmSet$u_info(value);
    }

    /**
     * Writes u_chatcount, which has no named getter here.
     */
    public void setChatCount(int value) {
        realmSet$u_chatcount(value);
    }

    /**
     * Stores the bean count as text, so a caller holding a number must format it first.
     */
    public void setU_bean(String value) {
        realmSet$u_bean(value);
    }

    /**
     * From here on, each realmGet$ method returns its field and each realmSet$ method assigns it,
     * as the UserRealmProxyInterface this class implements requires, one pair per field. The named
     * getters above call these methods rather than read the fields, so any override of them
     * decides what those getters return.
     */
    @Override
    public int realmGet$u_id() {
        // Read by getId.
        return u_id;
    }

    @Override
    public void realmSet$u_id(int value) {
        // Written by setId.
        this.u_id = value;
    }

    @Override
    public String realmGet$u_token() {
        // Read by getToken.
        return u_token;
    }

    @Override
    public void realmSet$u_token(String value) {
        this.u_token = value;
    }

    @Override
    public String realmGet$u_yx_user() {
        return u_yx_user;
    }

    @Override
    public void realmSet$u_yx_user(String value) {
        this.u_yx_user = value;
    }

    @Override
    public String realmGet$u_yx_token() {
        return u_yx_token;
    }

    @Override
    public void realmSet$u_yx_token(String value) {
        this.u_yx_token = value;
    }

    @Override
    public String realmGet$u_realname() {
        return u_realname;
    }

    @Override
    public void realmSet$u_realname(String value) {
        this.u_realname = value;
    }

    @Override
    public String realmGet$u_tel() {
        // Read by getTel and written by setTel.
        return u_tel;
    }

    @Override
    public void realmSet$u_tel(String value) {
        this.u_tel = value;
    }

    @Override
    public String realmGet$u_time() {
        return u_time;
    }

    @Override
    public void realmSet$u_time(String value) {
        this.u_time = value;
    }

    @Override
    public String realmGet$u_mobile() {
        return u_mobile;
    }

    @Override
    public void realmSet$u_mobile(String value) {
        this.u_mobile = value;
    }

    @Override
    public String realmGet$u_name() {
        // Read by getNickName and written by setNickName.
        return u_name;
    }

    @Override
    public void realmSet$u_name(String value) {
        this.u_name = value;
    }

    @Override
    public String realmGet$u_sex() {
        // Read by getGender and written by setGender.
        return u_sex;
    }

    @Override
    public void realmSet$u_sex(String value) {
        this.u_sex = value;
    }

    @Override
    public String realmGet$u_birthday() {
        return u_birthday;
    }

    @Override
    public void realmSet$u_birthday(String value) {
        this.u_birthday = value;
    }

    @Override
    public int realmGet$u_age() {
        return u_age;
    }

    @Override
    public void realmSet$u_age(int value) {
        this.u_age = value;
    }

    @Override
    public String realmGet$u_weixin() {
        // Read by getWechat.
        return u_weixin;
    }

    @Override
    public void realmSet$u_weixin(String value) {
        this.u_weixin = value;
    }

    @Override
    public String realmGet$u_vx() {
        // Read by getU_vx.
        return u_vx;
    }

    @Override
    public void realmSet$u_vx(String value) {
        this.u_vx = value;
    }

    @Override
    public String realmGet$u_qq() {
        return u_qq;
    }

    @Override
    public void realmSet$u_qq(String value) {
        this.u_qq = value;
    }

    @Override
    public String realmGet$u_constellation() {
        return u_constellation;
    }

    @Override
    public void realmSet$u_constellation(String value) {
        this.u_constellation = value;
    }

    @Override
    public String realmGet$u_zodiac_sign() {
        return u_zodiac_sign;
    }

    @Override
    public void realmSet$u_zodiac_sign(String value) {
        this.u_zodiac_sign = value;
    }

    @Override
    public String realmGet$u_password() {
        return u_password;
    }

    @Override
    public void realmSet$u_password(String value) {
        this.u_password = value;
    }

    @Override
    public String realmGet$u_img() {
        // Read by getImage.
        return u_img;
    }

    @Override
    public void realmSet$u_img(String value) {
        this.u_img = value;
    }

    @Override
    public String realmGet$u_photo() {
        // Not read by any named getter in this class.
        return u_photo;
    }

    @Override
    public void realmSet$u_photo(String value) {
        this.u_photo = value;
    }

    @Override
    public int realmGet$u_photo_status() {
        return u_photo_status;
    }

    @Override
    public void realmSet$u_photo_status(int value) {
        this.u_photo_status = value;
    }

    @Override
    public String realmGet$u_email() {
        return u_email;
    }

    @Override
    public void realmSet$u_email(String value) {
        this.u_email = value;
    }

    @Override
    public int realmGet$u_vip() {
        // Read by getVip and by isVip, which tests for a value above 0.
        return u_vip;
    }

    @Override
    public void realmSet$u_vip(int value) {
        this.u_vip = value;
    }

    @Override
    public String realmGet$u_marriage() {
        return u_marriage;
    }

    @Override
    public void realmSet$u_marriage(String value) {
        this.u_marriage = value;
    }

    @Override
    public String realmGet$u_children() {
        return u_children;
    }

    @Override
    public void realmSet$u_children(String value) {
        this.u_children = value;
    }

    @Override
    public String realmGet$u_edu() {
        return u_edu;
    }

    @Override
    public void realmSet$u_edu(String value) {
        this.u_edu = value;
    }

    @Override
    public int realmGet$u_height() {
        // getHeight turns this int into text.
        return u_height;
    }

    @Override
    public void realmSet$u_height(int value) {
        this.u_height = value;
    }

    @Override
    public String realmGet$u_weight() {
        return u_weight;
    }

    @Override
    public void realmSet$u_weight(String value) {
        this.u_weight = value;
    }

    @Override
    public String realmGet$u_info() {
        // Read by getIntro and written by setInfo.
        return u_info;
    }

    @Override
    public void realmSet$u_info(String value) {
        this.u_info = value;
    }

    @Override
    public String realmGet$u_lat() {
        return u_lat;
    }

    @Override
    public void realmSet$u_lat(String value) {
        this.u_lat = value;
    }

    @Override
    public String realmGet$u_lng() {
        return u_lng;
    }

    @Override
    public void realmSet$u_lng(String value) {
        this.u_lng = value;
    }

    @Override
    public int realmGet$u_money() {
        return u_money;
    }

    @Override
    public void realmSet$u_money(int value) {
        this.u_money = value;
    }

    @Override
    public String realmGet$coupon_num() {
        return coupon_num;
    }

    @Override
    public void realmSet$coupon_num(String value) {
        this.coupon_num = value;
    }

    @Override
    public String realmGet$u_smoke() {
        return u_smoke;
    }

    @Override
    public void realmSet$u_smoke(String value) {
        this.u_smoke = value;
    }

    @Override
    public String realmGet$u_wine() {
        return u_wine;
    }

    @Override
    public void realmSet$u_wine(String value) {
        this.u_wine = value;
    }

    @Override
    public String realmGet$u_bean() {
        return u_bean;
    }

    @Override
    public void realmSet$u_bean(String value) {
        // Written by setU_bean.
        this.u_bean = value;
    }

    @Override
    public String realmGet$u_expect_time() {
        return u_expect_time;
    }

    @Override
    public void realmSet$u_expect_time(String value) {
        this.u_expect_time = value;
    }

    @Override
    public String realmGet$u_exp_time() {
        return u_exp_time;
    }

    @Override
    public void realmSet$u_exp_time(String value) {
        this.u_exp_time = value;
    }

    @Override
    public String realmGet$u_exp_day() {
        return u_exp_day;
    }

    @Override
    public void realmSet$u_exp_day(String value) {
        this.u_exp_day = value;
    }

    @Override
    public int realmGet$u_like() {
        return u_like;
    }

    @Override
    public void realmSet$u_like(int value) {
        this.u_like = value;
    }

    @Override
    public int realmGet$u_cur_likecount() {
        return u_cur_likecount;
    }

    @Override
    public void realmSet$u_cur_likecount(int value) {
        this.u_cur_likecount = value;
    }

    @Override
    public int realmGet$u_chatcount() {
        return u_chatcount;
    }

    @Override
    public void realmSet$u_chatcount(int value) {
        // Written by setChatCount.
        this.u_chatcount = value;
    }

    @Override
    public int realmGet$u_jisu() {
        return u_jisu;
    }

    @Override
    public void realmSet$u_jisu(int value) {
        this.u_jisu = value;
    }

    @Override
    public int realmGet$u_mark() {
        return u_mark;
    }

    @Override
    public void realmSet$u_mark(int value) {
        this.u_mark = value;
    }

    @Override
    public int realmGet$u_recommend() {
        return u_recommend;
    }

    @Override
    public void realmSet$u_recommend(int value) {
        this.u_recommend = value;
    }

    @Override
    public String realmGet$u_recommend_type() {
        return u_recommend_type;
    }

    @Override
    public void realmSet$u_recommend_type(String value) {
        this.u_recommend_type = value;
    }

    @Override
    public int realmGet$u_matching() {
        return u_matching;
    }

    @Override
    public void realmSet$u_matching(int value) {
        this.u_matching = value;
    }

    @Override
    public int realmGet$u_complete() {
        return u_complete;
    }

    @Override
    public void realmSet$u_complete(int value) {
        this.u_complete = value;
    }

    @Override
    public String realmGet$u_location() {
        return u_location;
    }

    @Override
    public void realmSet$u_location(String value) {
        // Written by setLocation, and not read by any named getter.
        this.u_location = value;
    }

    @Override
    public String realmGet$u_income() {
        return u_income;
    }

    @Override
    public void realmSet$u_income(String value) {
        this.u_income = value;
    }

    @Override
    public String realmGet$u_career_planning() {
        return u_career_planning;
    }

    @Override
    public void realmSet$u_career_planning(String value) {
        this.u_career_planning = value;
    }

    @Override
    public String realmGet$u_user_mate() {
        return u_user_mate;
    }

    @Override
    public void realmSet$u_user_mate(String value) {
        this.u_user_mate = value;
    }

    @Override
    public String realmGet$u_against() {
        return u_against;
    }

    @Override
    public void realmSet$u_against(String value) {
        this.u_against = value;
    }

    @Override
    public String realmGet$u_occupation() {
        return u_occupation;
    }

    @Override
    public void realmSet$u_occupation(String value) {
        this.u_occupation = value;
    }

    @Override
    public String realmGet$u_family() {
        return u_family;
    }

    @Override
    public void realmSet$u_family(String value) {
        this.u_family = value;
    }

    @Override
    public String realmGet$u_feel_experience() {
        return u_feel_experience;
    }

    @Override
    public void realmSet$u_feel_experience(String value) {
        this.u_feel_experience = value;
    }

    @Override
    public String realmGet$u_fictitious() {
        return u_fictitious;
    }

    @Override
    public void realmSet$u_fictitious(String value) {
        this.u_fictitious = value;
    }

    @Override
    public String realmGet$u_faith() {
        return u_faith;
    }

    @Override
    public void realmSet$u_faith(String value) {
        this.u_faith = value;
    }

    @Override
    public String realmGet$um_faith() {
        // um_faith is separate from u_faith, which getFaith reads.
        return um_faith;
    }

    @Override
    public void realmSet$um_faith(String value) {
        this.um_faith = value;
    }

    @Override
    public String realmGet$u_quyu() {
        return u_quyu;
    }

    @Override
    public void realmSet$u_quyu(String value) {
        this.u_quyu = value;
    }

    @Override
    public String realmGet$u_city() {
        return u_city;
    }

    @Override
    public void realmSet$u_city(String value) {
        this.u_city = value;
    }

    @Override
    public String realmGet$u_province() {
        return u_province;
    }

    @Override
    public void realmSet$u_province(String value) {
        this.u_province = value;
    }

    @Override
    public String realmGet$u_nation() {
        return u_nation;
    }

    @Override
    public void realmSet$u_nation(String value) {
        this.u_nation = value;
    }

    @Override
    public String realmGet$visitorcount() {
        return visitorcount;
    }

    @Override
    public void realmSet$visitorcount(String value) {
        this.visitorcount = value;
    }

    @Override
    public int realmGet$u_credentials_status() {
        return u_credentials_status;
    }

    @Override
    public void realmSet$u_credentials_status(int value) {
        this.u_credentials_status = value;
    }

    @Override
    public String realmGet$u_credentials_addtime() {
        return u_credentials_addtime;
    }

    @Override
    public void realmSet$u_credentials_addtime(String value) {
        this.u_credentials_addtime = value;
    }

    @Override
    public String realmGet$u_credentials_num() {
        return u_credentials_num;
    }

    @Override
    public void realmSet$u_credentials_num(String value) {
        this.u_credentials_num = value;
    }

    @Override
    public String realmGet$u_credentials_img1() {
        return u_credentials_img1;
    }

    @Override
    public void realmSet$u_credentials_img1(String value) {
        this.u_credentials_img1 = value;
    }

    @Override
    public String realmGet$u_credentials_img2() {
        return u_credentials_img2;
    }

    @Override
    public void realmSet$u_credentials_img2(String value) {
        this.u_credentials_img2 = value;
    }

    @Override
    public String realmGet$u_credentials_time() {
        return u_credentials_time;
    }

    @Override
    public void realmSet$u_credentials_time(String value) {
        this.u_credentials_time = value;
    }

    @Override
    public int realmGet$u_credentials_type() {
        return u_credentials_type;
    }

    @Override
    public void realmSet$u_credentials_type(int value) {
        this.u_credentials_type = value;
    }

    @Override
    public int realmGet$uid() {
        // Read by getUid, the value BaseActivity.dzhsz matches greeting settings on.
        return uid;
    }

    @Override
    public void realmSet$uid(int value) {
        this.uid = value;
    }

    @Override
    public int realmGet$u_type() {
        return u_type;
    }

    @Override
    public void realmSet$u_type(int value) {
        this.u_type = value;
    }

    @Override
    public int realmGet$u_status() {
        return u_status;
    }

    @Override
    public void realmSet$u_status(int value) {
        this.u_status = value;
    }

    @Override
    public int realmGet$u_income_id() {
        return u_income_id;
    }

    @Override
    public void realmSet$u_income_id(int value) {
        // Written by setIncomeId.
        this.u_income_id = value;
    }

    @Override
    public int realmGet$u_iscar() {
        return u_iscar;
    }

    @Override
    public void realmSet$u_iscar(int value) {
        this.u_iscar = value;
    }

    @Override
    public int realmGet$u_ishouse() {
        return u_ishouse;
    }

    @Override
    public void realmSet$u_ishouse(int value) {
        this.u_ishouse = value;
    }

    @Override
    public int realmGet$u_black() {
        return u_black;
    }

    @Override
    public void realmSet$u_black(int value) {
        this.u_black = value;
    }

    @Override
    public int realmGet$u_black_status() {
        return u_black_status;
    }

    @Override
    public void realmSet$u_black_status(int value) {
        this.u_black_status = value;
    }

    @Override
    public boolean realmGet$qxstatus() {
        return qxstatus;
    }

    @Override
    public void realmSet$qxstatus(boolean value) {
        this.qxstatus = value;
    }

    @Override
    public String realmGet$strjisu_name() {
        return strjisu_name;
    }

    @Override
    public void realmSet$strjisu_name(String value) {
        this.strjisu_name = value;
    }

    @Override
    public String realmGet$strvip_name() {
        return strvip_name;
    }

    @Override
    public void realmSet$strvip_name(String value) {
        this.strvip_name = value;
    }

    @Override
    public String realmGet$strmatching_name() {
        return strmatching_name;
    }

    @Override
    public void realmSet$strmatching_name(String value) {
        this.strmatching_name = value;
    }

    @Override
    public String realmGet$u_updatetime() {
        return u_updatetime;
    }

    @Override
    public void realmSet$u_updatetime(String value) {
        this.u_updatetime = value;
    }

    @Override
    public String realmGet$c_name() {
        // Read by getPlace as its first part.
        return c_name;
    }

    @Override
    public void realmSet$c_name(String value) {
        this.c_name = value;
    }

    @Override
    public String realmGet$likecount() {
        return likecount;
    }

    @Override
    public void realmSet$likecount(String value) {
        this.likecount = value;
    }

    @Override
    public String realmGet$matchingcount() {
        return matchingcount;
    }

    @Override
    public void realmSet$matchingcount(String value) {
        this.matchingcount = value;
    }

    @Override
    public String realmGet$newlikecount() {
        return newlikecount;
    }

    @Override
    public void realmSet$newlikecount(String value) {
        this.newlikecount = value;
    }

    @Override
    public String realmGet$u_pushid_t() {
        return u_pushid_t;
    }

    @Override
    public void realmSet$u_pushid_t(String value) {
        this.u_pushid_t = value;
    }

    @Override
    public RealmList<PartList> realmGet$partlist() {
        // Returns the list as held, which is null on an object built with new until it is set.
        return partlist;
    }

    @Override
    public void realmSet$partlist(RealmList<PartList> value) {
        this.partlist = value;
    }

    @Override
    public int realmGet$part_count() {
        // Read by getDynamicCount.
        return part_count;
    }

    @Override
    public void realmSet$part_count(int value) {
        this.part_count = value;
    }

    @Override
    public int realmGet$complete_count() {
        return complete_count;
    }

    @Override
    public void realmSet$complete_count(int value) {
        this.complete_count = value;
    }

    @Override
    public String realmGet$isnewlike() {
        return isnewlike;
    }

    @Override
    public void realmSet$isnewlike(String value) {
        this.isnewlike = value;
    }

    @Override
    public String realmGet$c_cityname() {
        // Read by getPlace as its second part.
        return c_cityname;
    }

    @Override
    public void realmSet$c_cityname(String value) {
        this.c_cityname = value;
    }

    @Override
    public String realmGet$c_quyuname() {
        // Read by getPlace as its third part.
        return c_quyuname;
    }

    @Override
    public void realmSet$c_quyuname(String value) {
        this.c_quyuname = value;
    }

    @Override
    public String realmGet$u_ret_status() {
        return u_ret_status;
    }

    @Override
    public void realmSet$u_ret_status(String value) {
        this.u_ret_status = value;
    }

    @Override
    public int realmGet$authsf_status() {
        return authsf_status;
    }

    @Override
    public void realmSet$authsf_status(int value) {
        this.authsf_status = value;
    }

    @Override
    public int realmGet$authhouse_status() {
        return authhouse_status;
    }

    @Override
    public void realmSet$authhouse_status(int value) {
        this.authhouse_status = value;
    }

    @Override
    public int realmGet$authcar_status() {
        return authcar_status;
    }

    @Override
    public void realmSet$authcar_status(int value) {
        this.authcar_status = value;
    }

    @Override
    public int realmGet$authedu_status() {
        return authedu_status;
    }

    @Override
    public void realmSet$authedu_status(int value) {
        this.authedu_status = value;
    }

    @Override
    public String realmGet$authhouse() {
        return authhouse;
    }

    @Override
    public void realmSet$authhouse(String value) {
        this.authhouse = value;
    }

    @Override
    public String realmGet$authcar() {
        return authcar;
    }

    @Override
    public void realmSet$authcar(String value) {
        this.authcar = value;
    }

    @Override
    public String realmGet$authedu() {
        return authedu;
    }

    @Override
    public void realmSet$authedu(String value) {
        this.authedu = value;
    }

    @Override
    public String realmGet$authsf() {
        return authsf;
    }

    @Override
    public void realmSet$authsf(String value) {
        this.authsf = value;
    }

    @Override
    public String realmGet$householdprovincename() {
        // Read by getNativePlace as its first part.
        return householdprovincename;
    }

    @Override
    public void realmSet$householdprovincename(String value) {
        this.householdprovincename = value;
    }

    @Override
    public String realmGet$householdcityname() {
        return householdcityname;
    }

    @Override
    public void realmSet$householdcityname(String value) {
        this.householdcityname = value;
    }

    @Override
    public String realmGet$householdquyu() {
        // Read by getNativePlace as its last part.
        return householdquyu;
    }

    @Override
    public void realmSet$householdquyu(String value) {
        this.householdquyu = value;
    }

    @Override
    public String realmGet$u_household_province() {
        // The u_household_ fields are separate from the name fields that getNativePlace joins.
        return u_household_province;
    }

    @Override
    public void realmSet$u_household_province(String value) {
        this.u_household_province = value;
    }

    @Override
    public String realmGet$u_household_city() {
        return u_household_city;
    }

    @Override
    public void realmSet$u_household_city(String value) {
        this.u_household_city = value;
    }

    @Override
    public String realmGet$u_household_quyu() {
        return u_household_quyu;
    }

    @Override
    public void realmSet$u_household_quyu(String value) {
        this.u_household_quyu = value;
    }

    @Override
    public int realmGet$u_auth_pay() {
        return u_auth_pay;
    }

    @Override
    public void realmSet$u_auth_pay(int value) {
        this.u_auth_pay = value;
    }

    @Override
    public String realmGet$u_home_rand() {
        // Read by getRank.
        return u_home_rand;
    }

    @Override
    public void realmSet$u_home_rand(String value) {
        this.u_home_rand = value;
    }

    @Override
    public String realmGet$u_online() {
        // Returns the String form of u_online.
        return u_online;
    }

    @Override
    public void realmSet$u_online(String value) {
        this.u_online = value;
    }

    @Override
    public int realmGet$strjisu_iscolor() {
        return strjisu_iscolor;
    }

    @Override
    public void realmSet$strjisu_iscolor(int value) {
        this.strjisu_iscolor = value;
    }

    @Override
    public int realmGet$strvip_iscolor() {
        return strvip_iscolor;
    }

    @Override
    public void realmSet$strvip_iscolor(int value) {
        this.strvip_iscolor = value;
    }

    @Override
    public int realmGet$strmatching_iscolor() {
        return strmatching_iscolor;
    }

    @Override
    public void realmSet$strmatching_iscolor(int value) {
        this.strmatching_iscolor = value;
    }

    @Override
    public boolean realmGet$isbuy_qx() {
        return isbuy_qx;
    }

    @Override
    public void realmSet$isbuy_qx(boolean value) {
        this.isbuy_qx = value;
    }

    @Override
    public String realmGet$ui_parents_situation() {
        // The ui_ pairs from here to ui_love_plan are the only way this class reads or writes
        // those fields.
        return ui_parents_situation;
    }

    @Override
    public void realmSet$ui_parents_situation(String value) {
        this.ui_parents_situation = value;
    }

    @Override
    public String realmGet$ui_parents_health() {
        return ui_parents_health;
    }

    @Override
    public void realmSet$ui_parents_health(String value) {
        this.ui_parents_health = value;
    }

    @Override
    public String realmGet$ui_parents_economy() {
        return ui_parents_economy;
    }

    @Override
    public void realmSet$ui_parents_economy(String value) {
        this.ui_parents_economy = value;
    }

    @Override
    public String realmGet$ui_parents() {
        return ui_parents;
    }

    @Override
    public void realmSet$ui_parents(String value) {
        this.ui_parents = value;
    }

    @Override
    public String realmGet$ui_children() {
        return ui_children;
    }

    @Override
    public void realmSet$ui_children(String value) {
        this.ui_children = value;
    }

    @Override
    public String realmGet$ui_hometown() {
        return ui_hometown;
    }

    @Override
    public void realmSet$ui_hometown(String value) {
        this.ui_hometown = value;
    }

    @Override
    public String realmGet$ui_wedding() {
        return ui_wedding;
    }

    @Override
    public void realmSet$ui_wedding(String value) {
        this.ui_wedding = value;
    }

    @Override
    public String realmGet$ui_housework() {
        return ui_housework;
    }

    @Override
    public void realmSet$ui_housework(String value) {
        this.ui_housework = value;
    }

    @Override
    public String realmGet$ui_emotion() {
        return ui_emotion;
    }

    @Override
    public void realmSet$ui_emotion(String value) {
        this.ui_emotion = value;
    }

    @Override
    public String realmGet$ui_edu() {
        return ui_edu;
    }

    @Override
    public void realmSet$ui_edu(String value) {
        this.ui_edu = value;
    }

    @Override
    public String realmGet$ui_shape() {
        return ui_shape;
    }

    @Override
    public void realmSet$ui_shape(String value) {
        this.ui_shape = value;
    }

    @Override
    public String realmGet$ui_looks() {
        return ui_looks;
    }

    @Override
    public void realmSet$ui_looks(String value) {
        this.ui_looks = value;
    }

    @Override
    public String realmGet$ui_importance() {
        return ui_importance;
    }

    @Override
    public void realmSet$ui_importance(String value) {
        this.ui_importance = value;
    }

    @Override
    public String realmGet$ui_registered() {
        return ui_registered;
    }

    @Override
    public void realmSet$ui_registered(String value) {
        this.ui_registered = value;
    }

    @Override
    public String realmGet$ui_school() {
        return ui_school;
    }

    @Override
    public void realmSet$ui_school(String value) {
        this.ui_school = value;
    }

    @Override
    public String realmGet$ui_blood() {
        return ui_blood;
    }

    @Override
    public void realmSet$ui_blood(String value) {
        this.ui_blood = value;
    }

    @Override
    public String realmGet$ui_rendezvous() {
        return ui_rendezvous;
    }

    @Override
    public void realmSet$ui_rendezvous(String value) {
        this.ui_rendezvous = value;
    }

    @Override
    public String realmGet$ui_life() {
        return ui_life;
    }

    @Override
    public void realmSet$ui_life(String value) {
        this.ui_life = value;
    }

    @Override
    public String realmGet$ui_love_plan() {
        return ui_love_plan;
    }

    @Override
    public void realmSet$ui_love_plan(String value) {
        this.ui_love_plan = value;
    }

    @Override
    public int realmGet$u_history() {
        // Returns u_history, the last field; it has no named getter.
        return u_history;
    }

    @Override
    public void realmSet$u_history(int value) {
        this.u_history = value;
    }
}
