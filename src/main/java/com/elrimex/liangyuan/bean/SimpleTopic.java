/*
 * Holds one topic record as private fields with matching getter and setter pairs and no logic. It
 * implements Serializable, so every value it holds, including each element of the t_photo list,
 * must be serializable when the object is serialized.
 */
package com.elrimex.liangyuan.bean;

import java.io.Serializable;
import java.util.List;

public class SimpleTopic implements Serializable {

    private int t_id;
    private int t_number;
    private int t_sorts;
    private String t_title;
    private String t_img;
    private String t_status;
    private String t_time;
    /**
     * The accessors store and return this List by reference, so changes made through the returned
     * list show up in this topic; it is null until set.
     */
    private List<String> t_photo;


    public int getT_id() {
        return t_id;
    }

    public void setT_id(int t_id) {
        this.t_id = t_id;
    }

    public String getT_img() {
        return t_img;
    }

    public void setT_img(String t_img) {
        this.t_img = t_img;
    }

    public int getT_number() {
        return t_number;
    }

    public void setT_number(int t_number) {
        this.t_number = t_number;
    }

    public int getT_sorts() {
        return t_sorts;
    }

    public void setT_sorts(int t_sorts) {
        this.t_sorts = t_sorts;
    }

    public String getT_status() {
        return t_status;
    }

    public void setT_status(String t_status) {
        this.t_status = t_status;
    }

    public String getT_time() {
        return t_time;
    }

    public void setT_time(String t_time) {
        this.t_time = t_time;
    }

    public String getT_title() {
        return t_title;
    }

    public void setT_title(String t_title) {
        this.t_title = t_title;
    }

    public List<String> getT_photo() {
        return t_photo;
    }

    public void setT_photo(List<String> t_photo) {
        this.t_photo = t_photo;
    }
}
