/*
 * Declares Realm accessors for u_id, buid, isFsmp and isSend. isFsmp and isSend are Strings, not
 * booleans, so they are compared as text and may be null.
 */
package io.realm;

public interface UserForMessageRealmProxyInterface {
    public int realmGet$u_id();
    public void realmSet$u_id(int value);
    public String realmGet$buid();
    public void realmSet$buid(String value);
    public String realmGet$isFsmp();
    public void realmSet$isFsmp(String value);
    public String realmGet$isSend();
    public void realmSet$isSend(String value);
}
