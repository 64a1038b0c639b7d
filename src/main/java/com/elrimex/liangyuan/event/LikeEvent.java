package com.elrimex.liangyuan.event;

/**
 * Posted by the user detail screen when the like or dislike button closes it.
 */
public class LikeEvent {

    private final boolean like;

    public LikeEvent(boolean like) {
        this.like = like;
    }

    public boolean isLike() {
        return like;
    }
}
