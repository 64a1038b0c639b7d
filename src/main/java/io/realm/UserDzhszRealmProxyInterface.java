/*
 * Declares the typed Realm accessor pairs for the u_id, content and xtdf fields of the UserDzhsz
 * model.
 */
package io.realm;

public interface UserDzhszRealmProxyInterface {
    public int realmGet$u_id();
    public void realmSet$u_id(int value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public boolean realmGet$xtdf();
    public void realmSet$xtdf(boolean value);
}
