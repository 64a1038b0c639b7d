/*
 * Stand-in for BiliShare's web page share (com.bilibili.socialize.share.core.shareparam.ShareParamWebPage).
 */
package com.bilibili.socialize.share.core.shareparam;

import java.io.Serializable;

public class ShareParamWebPage implements Serializable {
    private String title;
    private String content;
    private String targetUrl;
    private ShareImage thumb;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public ShareImage getThumb() {
        return thumb;
    }

    public void setThumb(ShareImage thumb) {
        this.thumb = thumb;
    }
}
