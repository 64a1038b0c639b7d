/*
 * Event telling subscribers whether a notification should be shown; the flag is fixed at
 * construction.
 */
package com.elrimex.liangyuan.event;

import java.io.Serializable;

public class NotificationEvent implements Serializable {
    private boolean show;

    public NotificationEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
