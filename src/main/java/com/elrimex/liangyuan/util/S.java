/*
 * Keeps one process-wide list of open activities so callers can finish them singly, by type or all
 * at once. Activities join through addActivity and leave through removeActivity, which also
 * finishes them; exit finishes every non-null entry but leaves each one in the list. Both list
 * getters hand out the live list, so edits made through them change this registry.
 */
package com.elrimex.liangyuan.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.elrimex.liangyuan.ui.entry.guide.GuideActivity;
import com.elrimex.liangyuan.ui.entry.splash.SplashActivity;

import java.util.Iterator;
import java.util.LinkedList;

import rx.Observable;

/**
 * activity 管理
 */
public class S {

    private static final S INSTANCE = new S();

    private LinkedList<Activity> mList;

    private S() {
        mList = new LinkedList();
    }

    public static S getInstance() {
        return INSTANCE;
    }

    /**
     * No duplicate check is made, so an activity added twice needs two removals.
     */
    public void addActivity(Activity activity) {
        mList.add(activity);
    }

    public LinkedList<Activity> getmList() {
        return mList;
    }

    public void removeActivity(Activity activity) {

        int index = mList.indexOf(activity);

        // Unlisted activities are ignored, so finish runs only for entries this registry held.
        if (index != -1) {
            mList.remove(activity);
            activity.finish();
        }

    }

    public synchronized void removeGuideAndSplash() {

        // 遍历副本，removeActivity 会修改 mList
        Iterator<Activity> iterator = new LinkedList<>(mList).iterator();

        while (iterator.hasNext()) {
            Activity activity = iterator.next();

            if (activity instanceof GuideActivity || activity instanceof SplashActivity) {
                removeActivity(activity);
            }
        }
    }

    public LinkedList<Activity> getList() {
        return mList;
    }


    public Activity getIndexActivity() {
        // Returns the oldest registration; an empty list throws IndexOutOfBoundsException.
        return mList.get(0);
    }


    /**
     * 结束所有 activity
     */
    public void exit() {
        Observable.from(mList)
                .filter(activity -> activity != null)
                .subscribe(Activity::finish);
    }

    public String getVersionName(Context context) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Falls back to a fixed placeholder string rather than null when the lookup of the
            // app's own package fails.
            versionName = "{error_unknown_version}";
        }
        return versionName;
    }
}
