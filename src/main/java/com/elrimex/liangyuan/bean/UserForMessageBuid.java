/*
 * Realm model holding one buid string per u_id; the @PrimaryKey on u_id allows at most one stored
 * record per id.
 */
package com.elrimex.liangyuan.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 推送消息扩展数据Buid
 */

public class UserForMessageBuid extends RealmObject {

    @PrimaryKey
    private int u_id;
    private String buid;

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
}
