/*
 * Stand-in for BiliShare's image downloader hook (com.bilibili.socialize.share.download.IImageDownloader):
 * the app supplies one (GlideImageDownloader) that saves a share's thumbnail to a local file.
 */
package com.bilibili.socialize.share.download;

import android.content.Context;

public interface IImageDownloader {
    /** Saves the image at imageUrl into targetDir and tells the listener, from any thread. */
    void download(Context context, String imageUrl, String targetDir, OnImageDownloadListener listener);

    interface OnImageDownloadListener {
        void onSuccess(String filePath);

        void onFailed(String url);
    }
}
