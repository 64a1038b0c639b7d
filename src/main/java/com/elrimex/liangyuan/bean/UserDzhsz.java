/*
 * Stores, per user id, one boolean and one content string as a Realm record; u_id is the primary
 * key, so each user id maps to at most one stored record.
 */
package com.elrimex.liangyuan.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UserDzhsz extends RealmObject {

    @PrimaryKey
    private int u_id;
    private boolean xtdf;
    private String content;

    public int getU_id() {
        return u_id;
    }

    public void setU_id(int u_id) {
        this.u_id = u_id;
    }

    public void setXtdf(boolean xtdf) {
        this.xtdf = xtdf;
    }

    public boolean isXtdf() {
        return xtdf;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
