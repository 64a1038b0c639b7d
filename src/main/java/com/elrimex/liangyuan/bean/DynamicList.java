/*
 * Carries one feed page: a list of post rows, a list of topic rows and an int msgstatus. Its
 * nested Dynamic is a separate, flat type, distinct from the top-level Dynamic bean.
 */
package com.elrimex.liangyuan.bean;

import java.io.Serializable;
import java.util.List;

public class DynamicList implements Serializable {


    public List<Dynamic> dynamic;
    public List<Topic> topic;
    public int msgstatus;

    public static class Dynamic implements Serializable {

        /**
         * Every field here is a String, ids, counts and islike included, so any numeric use needs
         * parsing first.
         */
        public String tp_id;
        public String tp_uid;
        public String tp_content;
        public String tp_tid;
        public String tp_time;
        public String tp_like;
        public String tp_comment;
        /**
         * The poster's data sits inline on the row rather than in a nested User.
         */
        public String u_id;
        public String u_name;
        public String u_photo;
        public String u_sex;
        public String u_income;
        public String c_cityname;
        public String u_age;
        public String u_height;
        public String islike;

        public String t_title;
        public List<String> tp_img_thumb;
        public String u_photo_status;
        public String u_vip;
        public String u_city;
        public String u_constellation;
        public String u_marriage;
        public String u_zodiac_sign;
        public String share;
    }

    public static class Topic implements Serializable {

        public String t_id;
        public String t_img;
        /**
         * t_number is the only int field in Topic.
         */
        public int t_number;
        public List<String> t_photo;
        public String t_sorts;
        public String t_status;
        public String t_time;
        public String t_title;
    }

}
