/*
 * Holds app-wide settings as one Realm record keyed by an int id: boolean flags, a long
 * timestamp-like value, int limits, and many strings for contact details, version-update data and
 * dialog texts. Every member is a plain field with a getter and setter and no logic of its own, so
 * values are stored exactly as given, including null. Because the class extends RealmObject, a
 * managed instance reads and writes its fields through the Realm database, and its setters may
 * only be called inside a write transaction. An unmanaged instance behaves like an ordinary Java
 * object until it is saved.
 */
package com.elrimex.liangyuan.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Settings extends RealmObject {

    /**
     * Realm keeps this primary key unique, so saving another Settings with the same id through
     * copyToRealmOrUpdate or insertOrUpdate replaces the stored record instead of adding a second
     * one.
     */
    @PrimaryKey
    private int id;
    /**
     * Like every boolean field here, this is false in a new object until its setter changes it.
     */
    private boolean isPush;
    /**
     * A plain long with no unit or range enforced here; it is 0 until set.
     */
    private long lastLookLaunchDate;
    /**
     * Like the other String fields in this class, this stays null until set, and no getter
     * substitutes a default.
     */
    private String currentCity;
    private String serviceTel;
    private String howToImage;

    private String serviceNimAccount;
    private String serviceName;
    private String serviceWebsite;
    private String serviceEmail;
    /**
     * Four independent flags, each read through its own is-getter and changed only by its own
     * setter; nothing in this class resets them.
     */
    private boolean isCertDialogShowed;
    private boolean isWelcomeShowed;
    private boolean isLookGuideShowed;
    private boolean isLookGuide2Showed;
    private String version_msg;//版本更新提示
    /**
     * Kept as a String rather than a boolean, so callers must compare its text to decide; nothing
     * here parses it.
     */
    private String version_status;    //是否更新版本
    private String android_url;    //安卓下载地址
    /**
     * Int fields start at 0, so reading coupleCount or the chat limits below before they are set
     * yields 0.
     */
    private int coupleCount;
    private int wc_chat_num;  //聊天描述条数限制
    private int wc_chat_stint;  //聊天最小字数
    private int wc_chat_greet;  //打招呼最少数

    /**
     * Stored as raw text with no parsing or default applied here.
     */
    private String auditMode_android;  //审核模式

    /**
     * The dialog texts below are stored verbatim; no formatting, trimming or escaping happens in
     * this class.
     */
    private String wc_kefus;  //开通VIP弹框底部用户价值描述内容

    private String wc_vip_title;    //开通VIP弹框标题
    private String wc_vip_content;  //开通VIP弹框底部描述内容

    private String wc_fqx_title;    //匹配疲劳权限弹框标题
    private String wc_fqx_content;  //匹配疲劳权限弹框底部描述内容

    private String wc_jisu_content1;  //急速升级表白弹框文字1
    private String wc_jisu_content2;  //急速升级表白弹框文字2

    private String wc_qx_content; //聊天权限描述

    private String wc_qx_content2;//聊天权限详细描述

    private String qiubite_yx;//丘比特邮箱
    private String hongniang_yx;//红娘邮箱




    /**
     * From here on, each getter and setter pair only copies a value in or out, with no validation.
     */
    public String getQiubite_yx() {
        return qiubite_yx;
    }

    public void setQiubite_yx(String qiubite_yx) {
        this.qiubite_yx = qiubite_yx;
    }

    public String getHongniang_yx() {
        return hongniang_yx;
    }

    public void setHongniang_yx(String hongniang_yx) {
        this.hongniang_yx = hongniang_yx;
    }

    public String getWc_kefus() {
        return wc_kefus;
    }

    public void setWc_kefus(String wc_kefus) {
        this.wc_kefus = wc_kefus;
    }

    public String getWc_vip_title() {
        return wc_vip_title;
    }

    public void setWc_vip_title(String wc_vip_title) {
        this.wc_vip_title = wc_vip_title;
    }

    public String getWc_vip_content() {
        return wc_vip_content;
    }

    public void setWc_vip_content(String wc_vip_content) {
        this.wc_vip_content = wc_vip_content;
    }

    public void setAuditMode_android(String auditMode_android) {
        this.auditMode_android = auditMode_android;
    }

    public String getAuditMode_android() {
        return auditMode_android;
    }

    public void setWc_fqx_content(String wc_fqx_content) {
        this.wc_fqx_content = wc_fqx_content;
    }

    public void setWc_fqx_title(String wc_fqx_title) {
        this.wc_fqx_title = wc_fqx_title;
    }

    public void setWc_jisu_content1(String wc_jisu_content1) {
        this.wc_jisu_content1 = wc_jisu_content1;
    }

    public void setWc_jisu_content2(String wc_jisu_content2) {
        this.wc_jisu_content2 = wc_jisu_content2;
    }

    public void setWc_qx_content(String wc_qx_content) {
        this.wc_qx_content = wc_qx_content;
    }

    public void setWc_qx_content2(String wc_qx_content2) {
        this.wc_qx_content2 = wc_qx_content2;
    }

    public String getWc_fqx_content() {
        return wc_fqx_content;
    }

    public String getWc_fqx_title() {
        return wc_fqx_title;
    }

    public String getWc_jisu_content1() {
        return wc_jisu_content1;
    }

    public String getWc_jisu_content2() {
        return wc_jisu_content2;
    }

    public String getWc_qx_content() {
        return wc_qx_content;
    }

    public String getWc_qx_content2() {
        return wc_qx_content2;
    }

    public int getWc_chat_num() {
        return wc_chat_num;
    }

    public void setWc_chat_num(int wc_chat_num) {
        this.wc_chat_num = wc_chat_num;
    }

    public int getWc_chat_stint() {
        return wc_chat_stint;
    }

    public void setWc_chat_stint(int wc_chat_stint) {
        this.wc_chat_stint = wc_chat_stint;
    }

    public int getWc_chat_greet() {
        return wc_chat_greet;
    }

    public void setWc_chat_greet(int wc_chat_greet) {
        this.wc_chat_greet = wc_chat_greet;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The accessors drop the is prefix of the field name (isPush and setPush), following the
     * JavaBean boolean convention also used by the other flags.
     */
    public boolean isPush() {
        return isPush;
    }

    /**
     * On a managed instance this write must run inside a Realm write transaction, as must every
     * other setter here.
     */
    public void setPush(boolean push) {
        isPush = push;
    }

    /**
     * Reads lastLookLaunchDate, the field written by setLastLookLaunchDate.
     */
    public long getLastLaunchDate() {
        return lastLookLaunchDate;
    }

    public void setLastLookLaunchDate(long lastLookLaunchDate) {
        this.lastLookLaunchDate = lastLookLaunchDate;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public String getHowToImage() {
        return howToImage;
    }

    public void setHowToImage(String howToImage) {
        this.howToImage = howToImage;
    }

    public String getServiceNimAccount() {
        return serviceNimAccount;
    }

    public void setServiceNimAccount(String serviceNimAccount) {
        this.serviceNimAccount = serviceNimAccount;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceWebsite() {
        return serviceWebsite;
    }

    public void setServiceWebsite(String serviceWebsite) {
        this.serviceWebsite = serviceWebsite;
    }

    public String getServiceEmail() {
        return serviceEmail;
    }

    public void setServiceEmail(String serviceEmail) {
        this.serviceEmail = serviceEmail;
    }

    public boolean isCertDialogShowed() {
        return isCertDialogShowed;
    }

    public void setCertDialogShowed(boolean certDialogShowed) {
        isCertDialogShowed = certDialogShowed;
    }

    public int getCoupleCount() {
        return coupleCount;
    }

    public void setCoupleCount(int coupleCount) {
        this.coupleCount = coupleCount;
    }

    public boolean isWelcomeShowed() {
        return isWelcomeShowed;
    }

    public void setWelcomeShowed(boolean welcomeShowed) {
        isWelcomeShowed = welcomeShowed;
    }

    public boolean isLookGuideShowed() {
        return isLookGuideShowed;
    }

    public void setLookGuideShowed(boolean lookGuideShowed) {
        isLookGuideShowed = lookGuideShowed;
    }

    public boolean isLookGuide2Showed() {
        return isLookGuide2Showed;
    }

    public void setLookGuide2Showed(boolean lookGuide2Showed) {
        isLookGuide2Showed = lookGuide2Showed;
    }

    public String getVersion_msg() {
        return version_msg;
    }

    public void setVersion_msg(String version_msg) {
        this.version_msg = version_msg;
    }

    public String getVersion_status() {
        return version_status;
    }

    public void setVersion_status(String version_status) {
        this.version_status = version_status;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }
}
