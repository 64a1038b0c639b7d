/*
 * Declares the Realm accessor pairs for the u_id and buid fields of the UserForMessageBuid model.
 */
package io.realm;

public interface UserForMessageBuidRealmProxyInterface {
    public int realmGet$u_id();
    public void realmSet$u_id(int value);
    public String realmGet$buid();
    public void realmSet$buid(String value);

}
