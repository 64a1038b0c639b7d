/*
 * Handles JPush notification broadcasts: opening one brings MainActivity forward, and receiving
 * one posts NotificationEvent(true) on the default EventBus for its subscribers.
 */
package com.elrimex.liangyuan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.elrimex.liangyuan.event.NotificationEvent;
import com.elrimex.liangyuan.ui.entry.MainActivity;

import org.greenrobot.eventbus.EventBus;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(JPushInterface.ACTION_NOTIFICATION_OPENED)) {
            Intent notificationIntent = new Intent(context, MainActivity.class);
            // NEW_TASK is required from a receiver context; CLEAR_TOP with SINGLE_TOP reuses an
            // existing MainActivity and closes the activities above it instead of stacking a new
            // one.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(notificationIntent);
        }
        if (intent.getAction().equals(JPushInterface.ACTION_NOTIFICATION_RECEIVED)) {
            EventBus.getDefault().post(new NotificationEvent(true));
        }
    }
}
