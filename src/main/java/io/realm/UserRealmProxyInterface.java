/*
 * Declares the accessors Realm uses to read and write every persisted field of the User model:
 * profile text, numeric status codes, counters and one linked list of PartList objects. Each field
 * has a realmGet$ and realmSet$ pair of the same type. The model class implements the interface,
 * so on a managed object those calls go to the database instead of a Java field. Fields may be set
 * in any order, but writes to a managed User must happen inside a Realm write transaction, as the
 * library requires.
 */
package io.realm;

import com.elrimex.liangyuan.bean.PartList;

public interface UserRealmProxyInterface {
    /**
     * u_id and the uid field further down are two distinct int fields with their own accessors, so
     * code must choose the one it means. An unset one reads as 0.
     */
    public int realmGet$u_id();
    public void realmSet$u_id(int value);
    /**
     * u_token, u_yx_user and u_yx_token are plain Strings. No format is enforced here, and any of
     * them may be null.
     */
    public String realmGet$u_token();
    public void realmSet$u_token(String value);
    public String realmGet$u_yx_user();
    public void realmSet$u_yx_user(String value);
    public String realmGet$u_yx_token();
    public void realmSet$u_yx_token(String value);
    public String realmGet$u_realname();
    public void realmSet$u_realname(String value);
    public String realmGet$u_tel();
    public void realmSet$u_tel(String value);
    public String realmGet$u_time();
    public void realmSet$u_time(String value);
    public String realmGet$u_mobile();
    public void realmSet$u_mobile(String value);
    public String realmGet$u_name();
    public void realmSet$u_name(String value);
    public String realmGet$u_sex();
    public void realmSet$u_sex(String value);
    public String realmGet$u_birthday();
    public void realmSet$u_birthday(String value);
    /**
     * u_age is an int kept apart from the String u_birthday above. Nothing in this interface keeps
     * the two in step, so code that sets one must also update the other if they have to agree.
     */
    public int realmGet$u_age();
    public void realmSet$u_age(int value);
    public String realmGet$u_weixin();
    public void realmSet$u_weixin(String value);
    public String realmGet$u_vx();
    public void realmSet$u_vx(String value);
    public String realmGet$u_qq();
    public void realmSet$u_qq(String value);
    public String realmGet$u_constellation();
    public void realmSet$u_constellation(String value);
    public String realmGet$u_zodiac_sign();
    public void realmSet$u_zodiac_sign(String value);
    public String realmGet$u_password();
    public void realmSet$u_password(String value);
    public String realmGet$u_img();
    public void realmSet$u_img(String value);
    public String realmGet$u_photo();
    public void realmSet$u_photo(String value);
    /**
     * u_photo_status is an int code stored separately from the u_photo String above, so changing
     * the photo does not by itself change the status.
     */
    public int realmGet$u_photo_status();
    public void realmSet$u_photo_status(int value);
    public String realmGet$u_email();
    public void realmSet$u_email(String value);
    public int realmGet$u_vip();
    public void realmSet$u_vip(int value);
    public String realmGet$u_marriage();
    public void realmSet$u_marriage(String value);
    public String realmGet$u_children();
    public void realmSet$u_children(String value);
    public String realmGet$u_edu();
    public void realmSet$u_edu(String value);
    /**
     * u_height is an int while u_weight below is a String, so the two need different handling when
     * compared or formatted.
     */
    public int realmGet$u_height();
    public void realmSet$u_height(int value);
    public String realmGet$u_weight();
    public void realmSet$u_weight(String value);
    public String realmGet$u_info();
    public void realmSet$u_info(String value);
    /**
     * u_lat and u_lng are Strings, so any map or distance code must parse them to numbers and
     * handle null or malformed text.
     */
    public String realmGet$u_lat();
    public void realmSet$u_lat(String value);
    public String realmGet$u_lng();
    public void realmSet$u_lng(String value);
    /**
     * u_money is an int but coupon_num is a String, so the two cannot be added or compared until
     * coupon_num is converted.
     */
    public int realmGet$u_money();
    public void realmSet$u_money(int value);
    public String realmGet$coupon_num();
    public void realmSet$coupon_num(String value);
    public String realmGet$u_smoke();
    public void realmSet$u_smoke(String value);
    public String realmGet$u_wine();
    public void realmSet$u_wine(String value);
    public String realmGet$u_bean();
    public void realmSet$u_bean(String value);
    public String realmGet$u_expect_time();
    public void realmSet$u_expect_time(String value);
    public String realmGet$u_exp_time();
    public void realmSet$u_exp_time(String value);
    public String realmGet$u_exp_day();
    public void realmSet$u_exp_day(String value);
    /**
     * u_like, u_cur_likecount and u_chatcount are ints, whereas likecount, matchingcount,
     * newlikecount and visitorcount are Strings. Code that mixes the two kinds must convert first.
     */
    public int realmGet$u_like();
    public void realmSet$u_like(int value);
    public int realmGet$u_cur_likecount();
    public void realmSet$u_cur_likecount(int value);
    public int realmGet$u_chatcount();
    public void realmSet$u_chatcount(int value);
    public int realmGet$u_jisu();
    public void realmSet$u_jisu(int value);
    public int realmGet$u_mark();
    public void realmSet$u_mark(int value);
    public int realmGet$u_recommend();
    public void realmSet$u_recommend(int value);
    public String realmGet$u_recommend_type();
    public void realmSet$u_recommend_type(String value);
    public int realmGet$u_matching();
    public void realmSet$u_matching(int value);
    public int realmGet$u_complete();
    public void realmSet$u_complete(int value);
    public String realmGet$u_location();
    public void realmSet$u_location(String value);
    public String realmGet$u_income();
    public void realmSet$u_income(String value);
    public String realmGet$u_career_planning();
    public void realmSet$u_career_planning(String value);
    public String realmGet$u_user_mate();
    public void realmSet$u_user_mate(String value);
    public String realmGet$u_against();
    public void realmSet$u_against(String value);
    public String realmGet$u_occupation();
    public void realmSet$u_occupation(String value);
    public String realmGet$u_family();
    public void realmSet$u_family(String value);
    public String realmGet$u_feel_experience();
    public void realmSet$u_feel_experience(String value);
    public String realmGet$u_fictitious();
    public void realmSet$u_fictitious(String value);
    public String realmGet$u_faith();
    public void realmSet$u_faith(String value);
    public String realmGet$um_faith();
    public void realmSet$um_faith(String value);
    public String realmGet$u_quyu();
    public void realmSet$u_quyu(String value);
    public String realmGet$u_city();
    public void realmSet$u_city(String value);
    public String realmGet$u_province();
    public void realmSet$u_province(String value);
    public String realmGet$u_nation();
    public void realmSet$u_nation(String value);
    public String realmGet$visitorcount();
    public void realmSet$visitorcount(String value);
    /**
     * The u_credentials_ group mixes types: status and type are ints, while addtime, num, both
     * image fields and time are Strings.
     */
    public int realmGet$u_credentials_status();
    public void realmSet$u_credentials_status(int value);
    public String realmGet$u_credentials_addtime();
    public void realmSet$u_credentials_addtime(String value);
    public String realmGet$u_credentials_num();
    public void realmSet$u_credentials_num(String value);
    public String realmGet$u_credentials_img1();
    public void realmSet$u_credentials_img1(String value);
    public String realmGet$u_credentials_img2();
    public void realmSet$u_credentials_img2(String value);
    public String realmGet$u_credentials_time();
    public void realmSet$u_credentials_time(String value);
    public int realmGet$u_credentials_type();
    public void realmSet$u_credentials_type(int value);
    public int realmGet$uid();
    public void realmSet$uid(int value);
    public int realmGet$u_type();
    public void realmSet$u_type(int value);
    public int realmGet$u_status();
    public void realmSet$u_status(int value);
    public int realmGet$u_income_id();
    public void realmSet$u_income_id(int value);
    public int realmGet$u_iscar();
    public void realmSet$u_iscar(int value);
    public int realmGet$u_ishouse();
    public void realmSet$u_ishouse(int value);
    public int realmGet$u_black();
    public void realmSet$u_black(int value);
    public int realmGet$u_black_status();
    public void realmSet$u_black_status(int value);
    /**
     * qxstatus is a primitive boolean that reads false until set. It is a separate column from
     * isbuy_qx further down, and nothing here links the two.
     */
    public boolean realmGet$qxstatus();
    public void realmSet$qxstatus(boolean value);
    /**
     * Each of strjisu_name, strvip_name and strmatching_name pairs by name with an int ..._iscolor
     * field further down. Both halves are set independently.
     */
    public String realmGet$strjisu_name();
    public void realmSet$strjisu_name(String value);
    public String realmGet$strvip_name();
    public void realmSet$strvip_name(String value);
    public String realmGet$strmatching_name();
    public void realmSet$strmatching_name(String value);
    public String realmGet$u_updatetime();
    public void realmSet$u_updatetime(String value);
    public String realmGet$c_name();
    public void realmSet$c_name(String value);
    public String realmGet$likecount();
    public void realmSet$likecount(String value);
    public String realmGet$matchingcount();
    public void realmSet$matchingcount(String value);
    public String realmGet$newlikecount();
    public void realmSet$newlikecount(String value);
    public String realmGet$u_pushid_t();
    public void realmSet$u_pushid_t(String value);
    /**
     * partlist is a RealmList of PartList, a to-many relation to other Realm objects rather than a
     * scalar column. part_count and complete_count below are separate ints that this interface
     * does not tie to the list's size.
     */
    public RealmList<PartList> realmGet$partlist();
    public void realmSet$partlist(RealmList<PartList> value);
    public int realmGet$part_count();
    public void realmSet$part_count(int value);
    public int realmGet$complete_count();
    public void realmSet$complete_count(int value);
    public String realmGet$isnewlike();
    public void realmSet$isnewlike(String value);
    public String realmGet$c_cityname();
    public void realmSet$c_cityname(String value);
    public String realmGet$c_quyuname();
    public void realmSet$c_quyuname(String value);
    public String realmGet$u_ret_status();
    public void realmSet$u_ret_status(String value);
    /**
     * The auth..._status fields are int codes, while authhouse, authcar, authedu and authsf below
     * are their String counterparts. Each status and its text are stored and updated
     * independently.
     */
    public int realmGet$authsf_status();
    public void realmSet$authsf_status(int value);
    public int realmGet$authhouse_status();
    public void realmSet$authhouse_status(int value);
    public int realmGet$authcar_status();
    public void realmSet$authcar_status(int value);
    public int realmGet$authedu_status();
    public void realmSet$authedu_status(int value);
    public String realmGet$authhouse();
    public void realmSet$authhouse(String value);
    public String realmGet$authcar();
    public void realmSet$authcar(String value);
    public String realmGet$authedu();
    public void realmSet$authedu(String value);
    public String realmGet$authsf();
    public void realmSet$authsf(String value);
    /**
     * Two sets of household location Strings follow: the ...name and householdquyu fields, and the
     * u_household_ fields. They are separate columns, so updating one set does not refresh the
     * other.
     */
    public String realmGet$householdprovincename();
    public void realmSet$householdprovincename(String value);
    public String realmGet$householdcityname();
    public void realmSet$householdcityname(String value);
    public String realmGet$householdquyu();
    public void realmSet$householdquyu(String value);
    public String realmGet$u_household_province();
    public void realmSet$u_household_province(String value);
    public String realmGet$u_household_city();
    public void realmSet$u_household_city(String value);
    public String realmGet$u_household_quyu();
    public void realmSet$u_household_quyu(String value);
    public int realmGet$u_auth_pay();
    public void realmSet$u_auth_pay(int value);
    public String realmGet$u_home_rand();
    public void realmSet$u_home_rand(String value);
    public String realmGet$u_online();
    public void realmSet$u_online(String value);
    /**
     * The ..._iscolor values are ints rather than booleans, so callers test them against a number.
     */
    public int realmGet$strjisu_iscolor();
    public void realmSet$strjisu_iscolor(int value);
    public int realmGet$strvip_iscolor();
    public void realmSet$strvip_iscolor(int value);
    public int realmGet$strmatching_iscolor();
    public void realmSet$strmatching_iscolor(int value);
    public boolean realmGet$isbuy_qx();
    public void realmSet$isbuy_qx(boolean value);
    /**
     * The ui_ fields are all free-form Strings with no format checked here, and any of them may be
     * null.
     */
    public String realmGet$ui_parents_situation();
    public void realmSet$ui_parents_situation(String value);
    public String realmGet$ui_parents_health();
    public void realmSet$ui_parents_health(String value);
    public String realmGet$ui_parents_economy();
    public void realmSet$ui_parents_economy(String value);
    public String realmGet$ui_parents();
    public void realmSet$ui_parents(String value);
    public String realmGet$ui_children();
    public void realmSet$ui_children(String value);
    public String realmGet$ui_hometown();
    public void realmSet$ui_hometown(String value);
    public String realmGet$ui_wedding();
    public void realmSet$ui_wedding(String value);
    public String realmGet$ui_housework();
    public void realmSet$ui_housework(String value);
    public String realmGet$ui_emotion();
    public void realmSet$ui_emotion(String value);
    public String realmGet$ui_edu();
    public void realmSet$ui_edu(String value);
    public String realmGet$ui_shape();
    public void realmSet$ui_shape(String value);
    public String realmGet$ui_looks();
    public void realmSet$ui_looks(String value);
    public String realmGet$ui_importance();
    public void realmSet$ui_importance(String value);
    public String realmGet$ui_registered();
    public void realmSet$ui_registered(String value);
    public String realmGet$ui_school();
    public void realmSet$ui_school(String value);
    public String realmGet$ui_blood();
    public void realmSet$ui_blood(String value);
    public String realmGet$ui_rendezvous();
    public void realmSet$ui_rendezvous(String value);
    public String realmGet$ui_life();
    public void realmSet$ui_life(String value);
    public String realmGet$ui_love_plan();
    public void realmSet$ui_love_plan(String value);
    /**
     * u_history is an int that reads 0 until set. Adding or changing a field on this model changes
     * the Realm schema, so an existing database then needs a migration.
     */
    public int realmGet$u_history();
    public void realmSet$u_history(int value);

}
