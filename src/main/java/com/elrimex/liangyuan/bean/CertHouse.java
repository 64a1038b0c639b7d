/*
 * Groups property certificate records under a name and a count, with the same layout as the car
 * records but a location in place of a brand. Each Item is Serializable and reports its review
 * status as its list view type.
 */
package com.elrimex.liangyuan.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CertHouse implements Serializable {

    public String name;
    public int count;
    public List<Item> lists;

    /**
     * Returns name; the getter's name differs from the field it reads.
     */
    public String getSituation() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public List<Item> getItems() {
        return lists;
    }


    public static class Item implements Serializable, MultiItemEntity {

        public int uh_id;

        public String uh_location;

        public String uh_updatetime;

        public String uh_note;

        public int uh_isbuy;

        public int uh_status;

        public String uh_adopt_type;

        public List<String> uh_img;

        public int getId() {
            return uh_id;
        }

        public String getLocation() {
            return uh_location;
        }

        public String getTime() {
            return uh_updatetime;
        }

        public String getNote() {
            return uh_note;
        }

        public String getType() {
            return uh_adopt_type;
        }

        public int getStatus() {
            return uh_status;
        }

        /**
         * Returns the raw uh_isbuy int flag without converting it to a boolean.
         */
        public int getBuy() {
            return uh_isbuy;
        }

        public List<String> getImages() {
            return uh_img;
        }

        /**
         * Same status value as getStatus(), reused as the view type.
         */
        @Override
        public int getItemType() {
            return getStatus();
        }
    }

}
