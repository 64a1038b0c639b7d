/*
 * Holds one carousel advertisement: an id, a type code, a target id, an image address, a web
 * address and an added time. The getters return the public fields unchanged, and Serializable lets
 * an instance be passed whole between components.
 */
package com.elrimex.liangyuan.bean;

import java.io.Serializable;

public class Advertisement implements Serializable {

    /**
     * 加载在浏览器（内嵌）
     */
    public static final int TYPE_HTML = 1;

    /**
     * 跳转到该用户主页
     */
    public static final int TYPE_USER = 2;

    /**
     * 跳转到该动态详情
     */
    public static final int TYPE_DYNAMIC = 3;

    /**
     * 跳转到该专题详情
     */
    public static final int TYPE_TOPIC = 4;

    /**
     * 跳转到开通超级会员
     */
    public static final int TYPE_OPENVIP = 5;

    /**
     * 跳转到级速排队
     */
    public static final int TYPE_JISU = 6;

    /**
     * 跳转到轻寻页面
     */
    public static final int TYPE_QX = 7;
    /**
     * 轮播图id
     */
    public int a_id;

    /**
     * 轮播图类型
     */
    public int a_type;

    /**
     * 用户、动态或专题id
     */
    public int a_viewid;

    /**
     * 轮播图片地址
     */
    public String a_img;

    /**
     * 网页地址
     */
    public String a_url;

    /**
     * 添加时间
     */
    public String a_time;

    public int getId() {
        return a_id;
    }

    /**
     * Returns the raw code; nothing here checks that it is one of the TYPE_ constants 1 to 7.
     */
    public int getType() {
        return a_type;
    }

    /**
     * Which kind of id this is depends on getType().
     */
    public int getViewId() {
        return a_viewid;
    }

    public String getImage() {
        return a_img;
    }

    public String getUrl() {
        return a_url;
    }

    public String getDate() {
        return a_time;
    }

}
