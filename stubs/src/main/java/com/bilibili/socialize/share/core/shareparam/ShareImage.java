/*
 * Stand-in for BiliShare's share image (com.bilibili.socialize.share.core.shareparam.ShareImage): an
 * image by its address.
 */
package com.bilibili.socialize.share.core.shareparam;

import java.io.Serializable;

public class ShareImage implements Serializable {
    private final String url;

    public ShareImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
