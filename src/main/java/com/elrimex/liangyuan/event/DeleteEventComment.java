/*
 * Event pairing a list position with whether that comment was deleted.
 */
package com.elrimex.liangyuan.event;

public class DeleteEventComment {

    public int position = -1;
    public boolean isDelete;

    public DeleteEventComment(int position, boolean isDelete) {
        this.position = position;
        this.isDelete = isDelete;
    }
}
