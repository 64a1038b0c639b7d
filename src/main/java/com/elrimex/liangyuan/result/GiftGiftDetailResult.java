/*
 * Pairs a list of GiftGiftDetail items with a giftcount value. giftcount is stored separately as a
 * String and is not computed from the list size.
 */
package com.elrimex.liangyuan.result;

import com.elrimex.liangyuan.bean.GiftGiftDetail;

import java.util.List;

public class GiftGiftDetailResult {
    private List<GiftGiftDetail> lists;
    private String giftcount;


    public List<GiftGiftDetail> getLists() {
        return lists;
    }

    public void setLists(List<GiftGiftDetail> lists) {
        this.lists = lists;
    }

    public String getGiftcount() {
        return giftcount;
    }

    public void setGiftcount(String giftcount) {
        this.giftcount = giftcount;
    }
}
