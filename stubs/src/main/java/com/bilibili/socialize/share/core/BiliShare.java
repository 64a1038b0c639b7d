/*
 * Stand-in for BiliShare (com.bilibili.socialize.share.core.BiliShare), the share SDK over QQ,
 * WeChat and Weibo. Without those SDKs, a web page goes to the target app as shared text (with the
 * thumbnail the configured downloader fetched), or fails when that app is not installed; COPY puts
 * it on the clipboard and GENERIC asks the system for an app. The listener hears the result.
 */
package com.bilibili.socialize.share.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.bilibili.socialize.share.download.IImageDownloader;

import java.io.File;

public class BiliShare {
    private static final BiliShare GLOBAL = new BiliShare();
    private BiliShareConfiguration configuration;

    public static BiliShare global() {
        return GLOBAL;
    }

    public void config(BiliShareConfiguration shareConfiguration) {
        configuration = shareConfiguration;
    }

    public void share(Activity activity, SocializeMedia media, ShareParamWebPage param, ShareListener listener) {
        String text = param.getTitle() + "\n" + param.getContent() + "\n" + param.getTargetUrl();
        if (media == SocializeMedia.COPY) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(param.getTitle(), param.getTitle() + " " + param.getTargetUrl()));
            listener.onSuccess(media);
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, param.getTitle()).putExtra(Intent.EXTRA_TEXT, text);
        if (media == SocializeMedia.GENERIC) {
            activity.startActivity(Intent.createChooser(send, param.getTitle()));
            listener.onSuccess(media);
            return;
        }
        if (!installed(activity, media.packageName)) {
            listener.onError(media, "未安装" + media.appName);
            return;
        }
        send.setPackage(media.packageName);
        IImageDownloader downloader = configuration == null ? null : configuration.imageDownloader;
        if (param.getThumb() == null || downloader == null) {
            start(activity, send, media, listener);
            return;
        }
        downloader.download(activity, param.getThumb().getUrl(), activity.getCacheDir().getPath(),
                new IImageDownloader.OnImageDownloadListener() {
                    @Override
                    public void onSuccess(String filePath) {
                        send.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
                        activity.runOnUiThread(() -> start(activity, send, media, listener));
                    }

                    @Override
                    public void onFailed(String url) {
                        activity.runOnUiThread(() -> start(activity, send, media, listener));
                    }
                });
    }

    private static boolean installed(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void start(Activity activity, Intent send, SocializeMedia media, ShareListener listener) {
        try {
            activity.startActivity(send);
            // Success is reported as soon as the target app's activity starts, not when the share
            // is finished, unlike the real SDK, which hears the result back from QQ, WeChat or
            // Weibo.
            listener.onSuccess(media);
        } catch (RuntimeException e) {
            listener.onError(media, e.getMessage());
        }
    }
}
