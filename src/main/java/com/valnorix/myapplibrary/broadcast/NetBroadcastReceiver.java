/*
 * Handles system broadcasts, but acts only on connectivity changes. For those it gets the app's
 * IMyAppLibrary from MyAppLibraryImpl, takes its INetEvevt listener and tells it whether a network
 * is connected. If no library or no listener is registered, the change is dropped.
 */
package com.valnorix.myapplibrary.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valnorix.myapplibrary.http.IMyAppLibrary;
import com.valnorix.myapplibrary.impl.MyAppLibraryImpl;

/**
 * Connectivity changes go to the INetEvevt that the app hands to MyAppLibraryImpl (the screen in
 * front).
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        IMyAppLibrary library = MyAppLibraryImpl.getIhttpCallback();
        INetEvevt evevt = library == null ? null : library.evevt();
        if (evevt != null) {
            evevt.onNetChange(getNetWorkState(context));
        }
    }

    /**
     * True when an active network is connected.
     */
    public static boolean getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and having no active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public interface INetEvevt {

        void onNetChange(boolean isConnected);

    }
}
