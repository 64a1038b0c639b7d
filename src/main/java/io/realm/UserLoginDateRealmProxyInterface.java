/*
 * Declares Realm accessors for u_id, logindate and num. logindate is a String, so any date
 * arithmetic has to parse it first.
 */
package io.realm;

public interface UserLoginDateRealmProxyInterface {
    public int realmGet$u_id();
    public void realmSet$u_id(int value);
    public String realmGet$logindate();
    public void realmSet$logindate(String value);
    public int realmGet$num();
    public void realmSet$num(int value);
}
