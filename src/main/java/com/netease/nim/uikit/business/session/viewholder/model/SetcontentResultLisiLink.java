package com.netease.nim.uikit.business.session.viewholder.model;

/** One link of a safety notice, opened in the browser under its title. */
public class SetcontentResultLisiLink {
    public String link_title;
    public String link;
}
