/*
 * Holds one entry pairing a user's photo, name, message text and time with a post id and image, as
 * public fields plus read-only getters under descriptive names; getDynamicImage returns tp_img as
 * the raw string, unparsed.
 */
package com.elrimex.liangyuan.bean;

import java.io.Serializable;

public class SimpleRemind implements Serializable {

    public int tp_id;
    public String u_photo;
    public String tp_img;
    public String u_name;
    public String tm_time;
    public String tm_content;
    public int tp_uip;


    public String getUserImage() {
        return u_photo;
    }

    public String getUserName() {
        return u_name;
    }

    public String getContent() {
        return tm_content;
    }

    public String getTime() {
        return tm_time;
    }

    public String getDynamicImage() {
        return tp_img;
    }

    public int getDynamicId() {
        return tp_id;
    }
}
