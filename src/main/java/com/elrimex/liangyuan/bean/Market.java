/*
 * Serializable container for two public lists, vlist of MarketItem and jlist of ProfitItem. The
 * getters return those exact list references, so a caller's edits show up in this Market, and a
 * list never assigned reads as null. Inside MarketItem, isSelected is the only field with a
 * setter, which makes it the state that other code flips on an item.
 */
package com.elrimex.liangyuan.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class Market implements Serializable{
    public List<MarketItem> vlist;
    public List<ProfitItem> jlist;

    public List<MarketItem> getMarketItems() {
        return vlist;
    }

    public List<ProfitItem> getProfitItems() {
        return jlist;
    }

    public static class MarketItem implements Serializable{
        public int cv_id;
        public String cv_name;
        /**
         * BigDecimal keeps decimal prices exact. Compare them with compareTo, because equals also
         * checks scale, so 2.0 and 2.00 are not equal under equals.
         */
        public BigDecimal cv_price;
        public BigDecimal cv_oprice;
        public boolean cv_istime;
        public boolean cv_recommend;
        public String cv_abbreviation1;
        public String cv_abbreviation2;
        public String cv_desc;
        public boolean isSelected;

        public int getId() {
            return cv_id;
        }

        public String getName() {
            return cv_name;
        }

        public BigDecimal getPrice() {
            return cv_price;
        }

        public BigDecimal getOriginalPrice() {
            return cv_oprice;
        }

        public boolean isLimit() {
            return cv_istime;
        }

        public boolean isRecommend() {
            return cv_recommend;
        }

        /**
         * Returns cv_abbreviation1, not cv_desc; cv_desc has no getter and can only be read
         * through its public field.
         */
        public String getDesc0() {
            return cv_abbreviation1;
        }

        public String getDesc1() {
            return cv_abbreviation2;
        }

        public boolean isSelected() {
            return isSelected;
        }

        /**
         * Only this flag changes through a method; the price and name fields change only by direct
         * assignment.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    public static class ProfitItem implements Serializable{
       /**
        * Of this item's seven fields, only four have getters; j_new_img1, j_new_img2 and j_desc
        * are reached only as public fields.
        */
       public String j_img;
       public int j_id;
       public String j_new_img1;
       public String j_new_img2;
       public String j_url;
       public String j_desc;
       public String j_little_title;

        public int getId() {
            return j_id;
        }

        public String getImage() {
            return j_img;
        }

        public String getTitle() {
            return j_little_title;
        }

        public String getUrl() {
            return j_url;
        }
    }
}
