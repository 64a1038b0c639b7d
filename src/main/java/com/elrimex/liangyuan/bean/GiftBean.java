/*
 * Holds one purchasable item option: an id, a count, a price and a recommend marker, all private
 * Strings behind getter and setter pairs.
 */
package com.elrimex.liangyuan.bean;

import java.io.Serializable;

public class GiftBean implements Serializable {

    private String b_id;
    private String b_num;
    /**
     * Price and count are Strings, so any arithmetic on them needs parsing and must handle
     * non-numeric text.
     */
    private String b_price;
    private String b_recommend;

    public String getB_id() {
        return b_id;
    }

    public void setB_id(String b_id) {
        this.b_id = b_id;
    }

    public String getB_num() {
        return b_num;
    }

    public void setB_num(String b_num) {
        this.b_num = b_num;
    }

    public String getB_price() {
        return b_price;
    }

    public void setB_price(String b_price) {
        this.b_price = b_price;
    }

    public String getB_recommend() {
        return b_recommend;
    }

    public void setB_recommend(String b_recommend) {
        this.b_recommend = b_recommend;
    }
}
