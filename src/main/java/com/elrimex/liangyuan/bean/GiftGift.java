package com.elrimex.liangyuan.bean;

import java.io.Serializable;

/**
 * A gift on sale: id, image, name and price in beans; choose marks the one picked in the gift
 * dialog.
 */
public class GiftGift implements Serializable {

    public String g_id;
    public String g_img;
    public String g_name;
    public String g_price;
    public boolean choose;

    public String getG_id() {
        return g_id;
    }

    public String getG_img() {
        return g_img;
    }

    public String getG_name() {
        return g_name;
    }

    public String getG_price() {
        return g_price;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
