package com.elrimex.liangyuan.result;

import com.elrimex.liangyuan.bean.HeartData;

import java.io.Serializable;
import java.util.List;

/**
 * One day of "my hearts": the date and the users liked that day (null entries are dropped).
 */
public class MyHeartResult implements Serializable {

    public String date;
    public List<HeartData> data;

    public String getDate() {
        return date;
    }

    public List<HeartData> getData() {
        return data;
    }
}
