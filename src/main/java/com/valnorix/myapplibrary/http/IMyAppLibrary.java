package com.valnorix.myapplibrary.http;

import android.app.Activity;

import com.valnorix.myapplibrary.broadcast.NetBroadcastReceiver;

/**
 * What the library needs from the app: the handler for a forced logout (code -1), the listener for
 * network changes and the activity in front.
 */
public interface IMyAppLibrary {
    void onError(String msg);

    NetBroadcastReceiver.INetEvevt evevt();

    Activity mActivity();
}
