/*
 * Holds one feed post: id, text, time, like and comment counts, the viewer's like flag, image
 * addresses, a share address, the poster as a nested User and the likers as Like entries. The
 * getters return each of these as stored.
 */
package com.elrimex.liangyuan.bean;

import java.io.Serializable;
import java.util.List;

public class Dynamic implements Serializable {

    public int tp_id;
    public String tp_content;
    public String tp_time;
    public int tp_like;
    public int tp_comment;
    public boolean islike;
    public User user;
    public List<String> tp_img;
    public List<Like> likelist;
    public String share;

    public int getId() {
        return tp_id;
    }

    public String getContent() {
        return tp_content;
    }

    public int getLikeCount() {
        return tp_like;
    }

    public int getCommentCount() {
        return tp_comment;
    }

    public String getTime() {
        return tp_time;
    }

    public boolean isLike() {
        return islike;
    }

    public User getUser() {
        return user;
    }

    public List<String> getImageItems() {
        return tp_img;
    }

    public List<Like> getLikeItems() {
        return likelist;
    }

    public String getShareUrl() {
        return share;
    }

    /**
     * One liker on a post; its like time is a long, while the post's own time is a String.
     */
    public static class Like {

        public int u_id;
        public String u_zimg;
        public String u_sex;
        public long tpl_time;
        public int u_vip;
        public int u_photo_status;

        public long getTime() {
            return tpl_time;
        }

        public String getImage() {
            return u_zimg;
        }

        /**
         * Only the value 1 counts as VIP; 0, 2 or any other value gives false.
         */
        public boolean isVip() {
            return u_vip == 1;
        }

        /**
         * Likewise, only 1 means the photo passed; every other status gives false.
         */
        public boolean isPhotoPass() {
            return u_photo_status == 1;
        }
    }

    /**
     * Poster profile, with numeric fields as ints and marriage kept private behind a getter that
     * supplies a default.
     */
    public static class User {

        public int u_id;
        public String u_name;
        public String u_photo;
        public String u_sex;
        public int u_income;
        public int u_age;
        public int u_height;
        public int u_vip;
        public String u_zodiac_sign;
        public String u_constellation;
        private String u_marriage;

        public String getU_marriage() {
            // A null field or the literal text "null" is replaced by a fixed default label and
            // written back into the field. Later reads therefore return that label, never null,
            // even after setU_marriage(null).
            if(u_marriage==null||u_marriage.equals("null"))u_marriage="从未结婚";
            return u_marriage;
        }

        public void setU_marriage(String u_marriage) {
            this.u_marriage = u_marriage;
        }

        public int getId() {
            return u_id;
        }

        public String getImage() {
            return u_photo;
        }

        public int getAge() {
            return u_age;
        }

        public int getHeight() {
            return u_height;
        }

        public int getIncome() {
            return u_income;
        }

        public String getZodiac() {
            return u_zodiac_sign;
        }

        public String getConstellation() {
            return u_constellation;
        }

        public String getNickName() {
            return u_name;
        }

        public String getGender() {
            return u_sex;
        }
    }
}
