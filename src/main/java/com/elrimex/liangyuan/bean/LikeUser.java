package com.elrimex.liangyuan.bean;

import java.io.Serializable;

/**
 * The answer to a like: status "1" liked / "0" not, number the user's like count, matching "1"
 * when the like is mutual.
 */
public class LikeUser implements Serializable {

    public String status;
    public String number;
    public String matching;

    public String getStatus() {
        return status;
    }

    public String getNumber() {
        return number;
    }

    public String getMatching() {
        return matching;
    }
}
