package io.realm;

/**
 * Each get/set pair maps to one stored Realm field of PartList.
 */
public interface PartListRealmProxyInterface {
    public int realmGet$tp_id();
    public void realmSet$tp_id(int value);
    public String realmGet$tp_img();
    public void realmSet$tp_img(String value);
}
