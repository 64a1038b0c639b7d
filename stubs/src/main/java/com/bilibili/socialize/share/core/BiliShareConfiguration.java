/*
 * Stand-in for BiliShare's settings (com.bilibili.socialize.share.core.BiliShareConfiguration): the
 * QQ and WeChat app ids, and the downloader that fetches a share's thumbnail.
 */
package com.bilibili.socialize.share.core;

import android.content.Context;

import com.bilibili.socialize.share.download.IImageDownloader;

public class BiliShareConfiguration {
    final Context context;
    final String qqAppId;
    final String weixinAppId;
    final IImageDownloader imageDownloader;

    private BiliShareConfiguration(Builder builder) {
        context = builder.context;
        qqAppId = builder.qqAppId;
        weixinAppId = builder.weixinAppId;
        imageDownloader = builder.imageDownloader;
    }

    public static class Builder {
        private final Context context;
        private String qqAppId;
        private String weixinAppId;
        private IImageDownloader imageDownloader;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder qq(String appId) {
            qqAppId = appId;
            return this;
        }

        public Builder weixin(String appId) {
            weixinAppId = appId;
            return this;
        }

        public Builder imageDownloader(IImageDownloader downloader) {
            imageDownloader = downloader;
            return this;
        }

        public BiliShareConfiguration build() {
            return new BiliShareConfiguration(this);
        }
    }
}
