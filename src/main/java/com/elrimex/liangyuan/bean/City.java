package com.elrimex.liangyuan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A city in location.json (keys id, area, citys: its districts; null when it has none).
 */
public class City implements Serializable {

    public int id;
    public String area;
    public List<District> citys;

    public int getId() {
        return id;
    }

    public String getName() {
        return area;
    }

    public List<District> getDistricts() {
        return citys;
    }
}
