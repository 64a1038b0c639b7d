/*
 * Stand-in for Umeng's analytics API (com.umeng.analytics.MobclickAgent): events are recorded in
 * memory (and logged in debug mode); nothing is sent anywhere.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public enum EScenarioType {
        E_UM_NORMAL
    }

    private static final String TAG = "MobclickAgent";
    private static final List<String> events = new ArrayList<>();
    private static boolean debug;

    /** This stand-in records only events, in every scenario. */
    public static void setScenarioType(Context context, EScenarioType type) {
    }

    /** This stand-in tracks no pages, whatever this says. */
    public static void openActivityDurationTrack(boolean open) {
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        events.add(eventId);
        if (debug) {
            Log.d(TAG, eventId + (attributes == null ? "" : " " + attributes));
        }
    }

    /** The ids of the events recorded so far, oldest first. */
    public static List<String> getEvents() {
        return Collections.unmodifiableList(events);
    }
}
