/*
 * Serializable notification with public fields and getters; setRead is its only setter and changes
 * pl_isread alone.
 */
package com.elrimex.liangyuan.bean;

import java.io.Serializable;

public class Notification implements Serializable {
    public int pl_id;
    public String pl_title;
    public String pl_content;
    public long pl_time;
    public boolean pl_isread;

    public int getId() {
        return pl_id;
    }

    public String getContent() {
        return pl_content;
    }

    public String getTitle() {
        return pl_title;
    }

    public long getTime() {
        return pl_time;
    }

    public boolean isRead() {
        return pl_isread;
    }

    /**
     * Writes the flag on this object only; nothing here persists or reports the change.
     */
    public void setRead(boolean b) {
        pl_isread = b;
    }
}
