package com.netease.nim.uikit.business.session.viewholder.model;

import java.util.List;

/** The safety notice of a type "11" message: a title and the links under it. */
public class SetcontentResultData {
    public String title;
    public List<SetcontentResultLisiLink> listLinks;
}
