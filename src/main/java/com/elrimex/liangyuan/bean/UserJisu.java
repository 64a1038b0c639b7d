package com.elrimex.liangyuan.bean;

import java.io.Serializable;

/**
 * The speed-recommend page of a user: the count of speed contacts left, the photo and the prompt
 * line.
 */
public class UserJisu implements Serializable {

    public String u_jisu;
    public String u_photo;
    public String u_speak;

    public String getU_jisu() {
        return u_jisu;
    }

    public String getU_photo() {
        return u_photo;
    }

    public String getU_speak() {
        return u_speak;
    }
}
