package com.elrimex.liangyuan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A province in location.json (keys id, area, citys; null when it has no cities).
 */
public class Province implements Serializable {

    public int id;
    public String area;
    public List<City> citys;

    public int getId() {
        return id;
    }

    public String getName() {
        return area;
    }

    public List<City> getCities() {
        return citys;
    }
}
