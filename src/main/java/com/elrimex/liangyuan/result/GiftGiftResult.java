/*
 * Holds the balance u_bean with a list of GiftGift items as a Serializable bean. Both fields stay
 * null until they are set.
 */
package com.elrimex.liangyuan.result;

import com.elrimex.liangyuan.bean.GiftGift;

import java.io.Serializable;
import java.util.List;

public class GiftGiftResult implements Serializable {


    /**
     * u_bean : 0
     */

    private String u_bean;
    private List<GiftGift> lists;

    public String getU_bean() {
        return u_bean;
    }

    public void setU_bean(String u_bean) {
        this.u_bean = u_bean;
    }

    public List<GiftGift> getLists() {
        return lists;
    }

    public void setLists(List<GiftGift> lists) {
        this.lists = lists;
    }
}
