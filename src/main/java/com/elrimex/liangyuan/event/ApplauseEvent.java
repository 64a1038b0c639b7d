/*
 * Event carrying a list position and that item's new applause state.
 */
package com.elrimex.liangyuan.event;

public class ApplauseEvent {

    public boolean isApplaused;
    public int position;

    public ApplauseEvent(int position, boolean isApplaused) {
        this.isApplaused = isApplaused;
        this.position = position;
    }
}
