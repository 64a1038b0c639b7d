package com.elrimex.liangyuan.bean;

import java.io.Serializable;

/**
 * A user the matching tab shows in its tag cloud: id, name and a short line about them.
 */
public class NewOmatching implements Serializable {

    public String u_id;
    public String u_name;
    public String u_str;

    public String getU_id() {
        return u_id;
    }

    public String getU_name() {
        return u_name;
    }

    public String getU_str() {
        return u_str;
    }
}
