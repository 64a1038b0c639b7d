/*
 * Stand-in for the NetEase IM SDK's status-bar notification settings
 * (com.netease.nimlib.sdk.StatusBarNotificationConfig): the fields the app sets.
 */
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
    public int notificationSmallIconId;
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
    public String notificationSound;
}
