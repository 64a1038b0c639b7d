/*
 * Groups education certificate records under a name and a count, with each Item carrying a school,
 * a level, a note, a review status, images and times. Item is also a multi-type list entry whose
 * view type is its status.
 */
package com.elrimex.liangyuan.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CertAcademic implements Serializable {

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

        public int ue_id;

        public String ue_school;

        public String ue_high;

        public String ue_note;

        public String ue_updatetime;

        public int ue_status;

        public String ue_adopt_type;

        public List<String> ue_img;

        public int getId() {
            return ue_id;
        }

        public String getSchool() {
            return ue_school;
        }

        public String getAcademic() {
            return ue_high;
        }

        /**
         * Converts the level string to a zero-based index, e.g. "3" gives 2 and "0" gives -1. A
         * null or non-numeric ue_high throws inside parseInt; the exception is swallowed and 0 is
         * returned, the same result as for "1".
         */
        public int getAcademicIndex() {
            int index = 0;
            try {
                index = Integer.parseInt(ue_high) - 1;
            } catch (Exception ignored) {
            }

            return index;
        }

        public String getTime() {
            return ue_updatetime;
        }

        public String getNote() {
            return ue_note;
        }

        public String getType() {
            return ue_adopt_type;
        }

        public int getStatus() {
            return ue_status;
        }

        public List<String> getImages() {
            return ue_img;
        }

        @Override
        public int getItemType() {
            return getStatus();
        }
    }
}
