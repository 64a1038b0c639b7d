/*
 * Stand-in for BiliShare's share image (com.bilibili.socialize.share.core.shareparam.ShareImage): an
 * image by its address.
 */
package com.bilibili.socialize.share.core.shareparam;

public class ShareImage {
    private final String url;

    public ShareImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
