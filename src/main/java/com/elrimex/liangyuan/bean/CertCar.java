/*
 * Groups vehicle certificate records under a name and a count. Each Item holds a brand, a note, an
 * update time, a purchase flag, a review status and image addresses, and is both Serializable and
 * a multi-type list entry.
 */
package com.elrimex.liangyuan.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CertCar implements Serializable {

    public String name;
    public int count;
    public List<Item> lists;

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

        public int uc_id;

        public String uc_brand;

        public String uc_updatetime;

        public String uc_note;

        public int uc_isbuy;

        public int uc_status;

        public String uc_adopt_type;

        public List<String> uc_img;

        public int getId() {
            return uc_id;
        }

        public String getBrand() {
            return uc_brand;
        }

        public String getTime() {
            return uc_updatetime;
        }

        public String getNote() {
            return uc_note;
        }

        public String getType() {
            return uc_adopt_type;
        }

        public int getStatus() {
            return uc_status;
        }

        /**
         * Returns the raw int flag; no mapping to a boolean happens here.
         */
        public int getBuy() {
            return uc_isbuy;
        }

        public List<String> getImages() {
            return uc_img;
        }

        /**
         * The review status doubles as the adapter view type, so items with different statuses can
         * be given different layouts.
         */
        @Override
        public int getItemType() {
            return getStatus();
        }
    }
}
