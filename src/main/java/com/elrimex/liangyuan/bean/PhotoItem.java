/*
 * Serializable photo entry holding an id, an image path and an owner id. setImage is its only
 * setter, so among the methods only the image can be replaced.
 */
package com.elrimex.liangyuan.bean;

import java.io.Serializable;

public class PhotoItem implements Serializable {
    public int tp_id;
    public String tp_img;
    public int u_id;

    public int getId() {
        return tp_id;
    }

    public String getImage() {
        return tp_img;
    }

    public void setImage(String image) {
        tp_img = image;
    }

    public int getUid() {
        return u_id;
    }
}
