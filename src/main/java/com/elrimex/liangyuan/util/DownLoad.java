package com.elrimex.liangyuan.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.elrimex.liangyuan.R;

/**
 * Downloads a new version of the app through the system DownloadManager, into the public
 * Download folder as "<app name>.apk", with a notification that opens it when done.
 */
public class DownLoad {

    private static final DownLoad INSTANCE = new DownLoad();

    private DownLoad() {}

    public static DownLoad Initialize() {
        return INSTANCE;
    }

    public long DownLoad(Activity activity, String url, String appName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(appName)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, appName + ".apk");
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = manager.enqueue(request);
        Toast.makeText(activity, activity.getString(R.string.base_download_started, appName), Toast.LENGTH_SHORT).show();
        return id;
    }
}
