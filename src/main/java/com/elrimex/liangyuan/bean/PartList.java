/*
 * Realm-stored record holding an id and an image path. getId and getImage read through the
 * realmGet$ accessors instead of the fields. On a managed object, Realm's proxy overrides those
 * accessors, so reads come from the database.
 */
package com.elrimex.liangyuan.bean;

import io.realm.PartListRealmProxyInterface;
import io.realm.RealmObject;

public class PartList extends RealmObject implements PartListRealmProxyInterface {
    public int tp_id;
    public String tp_img;

    public int getId() {
        return realmGet$tp_id();
    }

    public String getImage() {
        return realmGet$tp_img();
    }

    @Override
    public int realmGet$tp_id() {
        return tp_id;
    }

    @Override
    public String realmGet$tp_img() {
        return tp_img;
    }

    /**
     * On an unmanaged object these setters write the plain field; a managed proxy replaces them
     * with its own versions.
     */
    @Override
    public void realmSet$tp_id(int tp_id) {
        this.tp_id = tp_id;
    }

    @Override
    public void realmSet$tp_img(String tp_img) {
        this.tp_img = tp_img;
    }
}
