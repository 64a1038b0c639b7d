/*
 * Declares the accessors through which Realm reads and writes each persisted field of the Settings
 * model, with one realmGet$ and one realmSet$ per field, both of the same type. The model class
 * implements the interface, so on a managed object these calls reach the database rather than a
 * plain Java field. The interface imposes no call order. Writes to a managed object still have to
 * run inside a Realm write transaction, as the library requires.
 */
package io.realm;

public interface SettingsRealmProxyInterface {
    /**
     * id is a primitive int, so a record whose id was never set reads back as 0 rather than null.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    /**
     * isPush and the is...Showed flags are primitive booleans, so each one reads false until its
     * setter runs.
     */
    public boolean realmGet$isPush();
    public void realmSet$isPush(boolean value);
    public boolean realmGet$isWelcomeShowed();
    public void realmSet$isWelcomeShowed(boolean value);
    public boolean realmGet$isLookGuideShowed();
    public void realmSet$isLookGuideShowed(boolean value);
    public boolean realmGet$isLookGuide2Showed();
    public void realmSet$isLookGuide2Showed(boolean value);
    public boolean realmGet$isCertDialogShowed();
    public void realmSet$isCertDialogShowed(boolean value);
    public int realmGet$coupleCount();
    public void realmSet$coupleCount(int value);
    /**
     * Unlike the int, boolean and long fields, each String accessor can carry null, so readers
     * should check for it before parsing or displaying the value.
     */
    public String realmGet$serviceTel();
    public void realmSet$serviceTel(String value);
    public String realmGet$serviceName();
    public void realmSet$serviceName(String value);
    public String realmGet$serviceEmail();
    public void realmSet$serviceEmail(String value);
    public String realmGet$serviceWebsite();
    public void realmSet$serviceWebsite(String value);
    public String realmGet$serviceNimAccount();
    public void realmSet$serviceNimAccount(String value);
    public String realmGet$android_url();
    public void realmSet$android_url(String value);
    public String realmGet$auditMode_android();
    public void realmSet$auditMode_android(String value);
    /**
     * version_status is a String rather than a number, so any status code must be compared as
     * text.
     */
    public String realmGet$version_status();
    public void realmSet$version_status(String value);
    public String realmGet$version_msg();
    public void realmSet$version_msg(String value);
    public String realmGet$wc_fqx_title();
    public void realmSet$wc_fqx_title(String value);
    public String realmGet$wc_fqx_content();
    public void realmSet$wc_fqx_content(String value);
    public String realmGet$wc_qx_content();
    public void realmSet$wc_qx_content(String value);
    public String realmGet$wc_qx_content2();
    public void realmSet$wc_qx_content2(String value);
    /**
     * wc_chat_stint, wc_chat_num and wc_chat_greet are primitive ints, so an unset one reads as 0.
     */
    public int realmGet$wc_chat_stint();
    public void realmSet$wc_chat_stint(int value);
    public int realmGet$wc_chat_num();
    public void realmSet$wc_chat_num(int value);
    public int realmGet$wc_chat_greet();
    public void realmSet$wc_chat_greet(int value);
    public String realmGet$wc_kefus();
    public void realmSet$wc_kefus(String value);
    public String realmGet$wc_vip_title();
    public void realmSet$wc_vip_title(String value);
    public String realmGet$wc_vip_content();
    public void realmSet$wc_vip_content(String value);
    public String realmGet$wc_jisu_content1();
    public void realmSet$wc_jisu_content1(String value);
    public String realmGet$wc_jisu_content2();
    public void realmSet$wc_jisu_content2(String value);
    public String realmGet$qiubite_yx();
    public void realmSet$qiubite_yx(String value);
    public String realmGet$hongniang_yx();
    public void realmSet$hongniang_yx(String value);
    public String realmGet$howToImage();
    public void realmSet$howToImage(String value);
    /**
     * lastLookLaunchDate is a bare long with no unit attached, so whatever unit the caller writes
     * is the unit it reads back.
     */
    public long realmGet$lastLookLaunchDate();
    public void realmSet$lastLookLaunchDate(long value);
    public String realmGet$currentCity();
    public void realmSet$currentCity(String value);
}
