/*
 * Turns a list of strings into styled TextViews and places them left to right with 8 dp gaps. A
 * new line starts when the next tag would pass the right padding edge. onMeasure and onLayout walk
 * the children with the same wrapping rule, so the measured height covers the lines that get laid
 * out. setTags replaces the children, and adding views asks for a new measure and layout.
 */
package com.elrimex.liangyuan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrimex.liangyuan.R;

import java.util.List;

/**
 * Short texts as tags, laid out left to right and wrapped onto new lines.
 */
public class TagGroup extends ViewGroup {

    /**
     * The gap in pixels between tags on a line and between lines, fixed at 8 dp when the view is
     * constructed.
     */
    private final int mSpacing;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpacing = dp(8);
    }

    private int dp(int value) {
        // Converts dp to pixels by the display density and truncates the result; for example, 8 dp
        // at density 2.0 gives 16 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Replaces the tags; a null list clears them.
     */
    public void setTags(List<String> tags) {
        // The old tags are removed first, so a null or empty list leaves the group empty.
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            view.setTextColor(getResources().getColor(R.color.base_dialog_text));
            view.setBackgroundResource(R.color.base_gray_bg);
            view.setGravity(Gravity.CENTER);
            view.setPadding(dp(10), dp(4), dp(10), dp(4));
            // Each tag only wraps its own text; where it goes is decided by the row logic in
            // onMeasure and onLayout.
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, maxRight is unbounded and tags never wrap.
        int maxRight = mode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A tag wraps only if it is not the first on its line, so a tag wider than the row
            // stays alone on its line and overflows. Example with width 300, no padding and 16 px
            // spacing: tags 120 and 150 wide fit on one line (x goes 0, 136, then 302); a third
            // tag 100 wide gives 302+100 > 300, so it moves down by the line height plus 16.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + mSpacing;
            // x already includes the trailing spacing, so subtracting it gives this tag's right
            // edge, left padding included.
            widest = Math.max(widest, x - mSpacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The height is the bottom of the last line plus the bottom padding; an empty group
        // measures as just its vertical padding.
        int height = y + lineHeight + getPaddingBottom();
        // EXACTLY keeps the given width. AT_MOST uses the widest line plus the right padding,
        // capped at the given width. UNSPECIFIED uses that same sum with no cap.
        int measuredWidth = mode == MeasureSpec.EXACTLY ? width : Math.min(widest + getPaddingRight(), mode == MeasureSpec.AT_MOST ? width : Integer.MAX_VALUE);
        setMeasuredDimension(measuredWidth, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The wrap edge comes from the width actually assigned, and children keep their sizes from
        // onMeasure. The lines therefore match the measured ones when the assigned width equals
        // the measured width.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
