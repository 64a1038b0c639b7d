/*
 * Holds one comment on a post: its text, time, like count and liked flag, the commenter's id,
 * name, photo and gender, and an optional nested Reply. Getters rename the fields, and only the
 * like count and the flag can be changed.
 */
package com.elrimex.liangyuan.bean;

import java.io.Serializable;

public class Comment implements Serializable {

    public int tpg_id;
    public String tpg_content;
    public String tpg_time;
    public int tpg_like;
    public boolean islike;

    public int u_id;
    public String u_name;
    public String u_photo;
    public String u_sex;
    public Reply reply;

    public int getId() {
        return tpg_id;
    }

    public String getContent() {
        return tpg_content;
    }

    public String getTime() {
        return tpg_time;
    }

    public int getLikeCount() {
        return tpg_like;
    }

    /**
     * The count and the flag are set separately, so a like toggle must update both to keep them
     * consistent.
     */
    public void setLikeCount(int likeCount) {
        tpg_like = likeCount;
    }

    public boolean isLike() {
        return islike;
    }

    public void setLike(boolean like) {
        islike = like;
    }

    public int getUserId() {
        return u_id;
    }

    public String getUserName() {
        return u_name;
    }

    public String getUserImage() {
        return u_photo;
    }

    public Reply getReply() {
        return reply;
    }

    public String getUserGender() {
        return u_sex;
    }

    /**
     * Holds only the replier's name and text; getReply() returns null while reply is unset.
     */
    public static class Reply implements Serializable {

        public String u_rname;
        public String u_rcontent;

        public String getContent() {
            return u_rcontent;
        }

        public String getUserName() {
            return u_rname;
        }
    }

}
