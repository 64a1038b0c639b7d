/*
 * Carries a bean balance, a description text and a list of GiftBean entries, as in the sample
 * above. All fields stay null until they are set.
 */
package com.elrimex.liangyuan.result;

import com.elrimex.liangyuan.bean.GiftBean;

import java.io.Serializable;
import java.util.List;

public class GiftBeanResult implements Serializable {


    /**
     * u_bean : 10
     * wc_bean_desc : 相亲币可以购买礼物；送出礼物也可获得对方相亲币；免费获得
     * lists : [{"bean_id":"1","bean_amount":"12","bean_price":"0.01","money":"0.12","present":"0"},{"bean_id":"2","bean_amount":"85","bean_price":"67","money":"5695","present":"10"},{"bean_id":"3","bean_amount":"150","bean_price":"98","money":"14700","present":"20"},{"bean_id":"4","bean_amount":"350","bean_price":"198","money":"69300","present":"50"},{"bean_id":"5","bean_amount":"800","bean_price":"448","money":"358400","present":"100"}]
     */

    private String u_bean;
    private String wc_bean_desc;
    /**
     * lists stays null until it is set, so check it for null before iterating. In the sample, each
     * entry holds bean_id, bean_amount, bean_price, money and present as strings.
     */
    private List<GiftBean> lists;


    /**
     * u_bean is a String, such as "10" in the sample, so convert it before comparing or adding
     * balances.
     */
    public String getU_bean() {
        return u_bean;
    }

    public void setU_bean(String u_bean) {
        this.u_bean = u_bean;
    }

    public String getWc_bean_desc() {
        return wc_bean_desc;
    }

    public void setWc_bean_desc(String wc_bean_desc) {
        this.wc_bean_desc = wc_bean_desc;
    }

    public List<GiftBean> getLists() {
        return lists;
    }

    public void setLists(List<GiftBean> lists) {
        this.lists = lists;
    }
}
