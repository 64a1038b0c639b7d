/*
 * Copies an image into the share SDK's folder on a new thread. Glide supplies its file for the
 * URL, the bytes go to a name built from the URL, and the listener gets the path, or the URL on
 * any exception, from that thread.
 */
package com.elrimex.liangyuan;

import android.content.Context;

import com.bilibili.socialize.share.download.IImageDownloader;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Fetches a share's thumbnail through Glide's cache and copies it into the folder the share SDK
 * names, on a background thread.
 */
public class GlideImageDownloader implements IImageDownloader {

    @Override
    public void download(Context context, String imageUrl, String targetDir, OnImageDownloadListener listener) {
        Context app = context.getApplicationContext();
        new Thread(() -> {
            try {
                // get() blocks until Glide has the file, so this must stay off the main thread.
                File cached = Glide.with(app).downloadOnly().load(imageUrl).submit().get();
                // Equal URLs give equal names, so a repeat download overwrites the file.
                File target = new File(targetDir, "share_" + Integer.toHexString(imageUrl.hashCode()) + ".jpg");
                try (InputStream in = new FileInputStream(cached); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                listener.onSuccess(target.getPath());
            } catch (Exception e) {
                listener.onFailed(imageUrl);
            }
        }).start();
    }
}
