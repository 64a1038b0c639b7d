package com.elrimex.liangyuan.bean;

/**
 * A user on the black list (the server's user card). The id removes them from the list.
 */
public class BlackUser extends SimpleUser {

    public int getBid() {
        return u_id;
    }

    public int getHeight() {
        return u_height;
    }
}
