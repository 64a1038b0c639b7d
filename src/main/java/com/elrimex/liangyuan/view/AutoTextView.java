/*
 * A TextView that shows a configurable hint in a warning colour whenever it gets empty text, and
 * shows real text in an active colour set from XML. Every setText call also resets the text size
 * to 16.
 */
package com.elrimex.liangyuan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.elrimex.liangyuan.R;

public class AutoTextView extends AppCompatTextView {
    private String hintText;
    private int activeColor;

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoTextView);
        hintText = typedArray.getString(R.styleable.AutoTextView_hintText);
        activeColor = typedArray.getColor(R.styleable.AutoTextView_activeColor, ContextCompat.getColor(getContext(), R.color.primary_text));
        typedArray.recycle();
        // 0 is a fully transparent colour, read here as no colour having been set.
        if (getCurrentTextColor() == 0) {
            setTextColor(activeColor);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || text.equals("") || text.equals("VALUE_NULL")) {
            if (hintText != null) {
                // This re-enters setText with the non-empty hint, which takes the else branch and
                // applies activeColor. The setTextColor after it must stay last to override that
                // colour.
                this.setText(hintText);
            } else {
                this.setText(R.string.hint_choose);
            }
            this.setTextColor(getResources().getColor(R.color.c_f40000));
        } else {
            super.setText(text, type);
            this.setTextColor(activeColor);
        }
        this.setTextSize(16);
    }

    @Override
    public CharSequence getText() {
        // Only the hint_no_input string reads back as empty; the hints that setText displays are
        // returned as shown.
        return super.getText().toString().equals(getResources().getString(R.string.hint_no_input)) ? "" : super.getText();
    }
}
