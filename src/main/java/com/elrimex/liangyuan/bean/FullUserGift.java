package com.elrimex.liangyuan.bean;

import java.io.Serializable;

/**
 * A gift a user has received, with its count. g_isadd marks the "give a gift" cell that the
 * detail screen puts first.
 */
public class FullUserGift implements Serializable {

    public String g_img;
    public String g_name;
    public String g_number;
    public boolean g_isadd;

    public String getG_img() {
        return g_img;
    }

    public String getG_name() {
        return g_name;
    }

    public String getG_number() {
        return g_number;
    }

    public boolean getG_isadd() {
        return g_isadd;
    }

    public void setG_isadd(boolean g_isadd) {
        this.g_isadd = g_isadd;
    }
}
