package com.elrimex.liangyuan.bean;

import java.io.Serializable;

/**
 * A district in location.json (keys id, area).
 */
public class District implements Serializable {

    public int id;
    public String area;

    public int getId() {
        return id;
    }

    public String getName() {
        return area;
    }
}
