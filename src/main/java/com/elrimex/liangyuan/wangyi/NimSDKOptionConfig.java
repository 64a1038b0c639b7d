package com.elrimex.liangyuan.wangyi;

import android.content.Context;
import android.os.Environment;

/**
 * Where the IM kit keeps its files.
 */
public class NimSDKOptionConfig {
    /**
     * The app's folder on external storage, as for the SDK's own files in App, or the private
     * cache folder when external storage is not mounted.
     */
    public static String getAppCacheDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory() + "/" + context.getPackageName();
        }
        return context.getCacheDir().getAbsolutePath();
    }
}
