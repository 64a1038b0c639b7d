package com.elrimex.liangyuan.bean;

import java.io.Serializable;

/**
 * A user offered in the greet-several dialog; seleted marks the ones picked.
 */
public class Msguser implements Serializable {

    public int u_id;
    public String u_photo;
    public boolean seleted;

    public int getU_id() {
        return u_id;
    }

    public String getU_photo() {
        return u_photo;
    }

    public boolean isSeleted() {
        return seleted;
    }

    public void setSeleted(boolean seleted) {
        this.seleted = seleted;
    }
}
