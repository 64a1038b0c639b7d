/*
 * Realm model storing, per u_id, a buid string and two flag strings, isFsmp and isSend, all kept
 * as text rather than booleans.
 */
package com.elrimex.liangyuan.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 推送消息是否需要拓展数据
 */

public class UserForMessage extends RealmObject {

    /**
     * As the primary key, u_id is unique, so each user id maps to at most one stored record.
     */
    @PrimaryKey
    private int u_id;
    private String buid;
    private String isFsmp;
    private String isSend;

    public int getU_id() {
        return u_id;
    }

    public void setU_id(int u_id) {
        this.u_id = u_id;
    }

    public String getBuid() {
        return buid;
    }

    public void setBuid(String buid) {
        this.buid = buid;
    }

    public String getIsFsmp() {
        return isFsmp;
    }

    public void setIsFsmp(String isFsmp) {
        this.isFsmp = isFsmp;
    }

    public String getIsSend() {
        return isSend;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }
}
