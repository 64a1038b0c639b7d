/*
 * Data holder that fastjson fills through its setters from the "info" object of the home notice
 * reply, holding a title and three more text fields.
 */
package com.elrimex.liangyuan.result;

/**
 * 首页弹窗bean
 */

public class IndexNoticeResult {
    private String title;
    /**
     * Property names must match the JSON keys, since fastjson matches keys to these setters by
     * name.
     */
    private String eciton;
    private String eciton_red1;
    private String eciton_red2;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEciton() {
        return eciton;
    }

    public void setEciton(String eciton) {
        this.eciton = eciton;
    }

    public String getEciton_red1() {
        return eciton_red1;
    }

    public void setEciton_red1(String eciton_red1) {
        this.eciton_red1 = eciton_red1;
    }

    public String getEciton_red2() {
        return eciton_red2;
    }

    public void setEciton_red2(String eciton_red2) {
        this.eciton_red2 = eciton_red2;
    }
}
