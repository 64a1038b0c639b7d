/*
 * A FrameLayout that wraps the view_tag_right layout and shows text set through setContent. It
 * hides itself when that text is null or empty. Every constructor ends in init, which inflates the
 * child and starts the tag hidden.
 */
package com.elrimex.liangyuan.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elrimex.liangyuan.R;

public class TagRight extends FrameLayout {

    private TextView mContent;

    public TagRight(@NonNull Context context) {
        this(context, null);
    }

    public TagRight(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagRight(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_tag_right, null);
        mContent = view.findViewById(R.id.content);
        addView(view);

        invalidate();
        // Starts the tag INVISIBLE until real content is given.
        setContent(null);
    }

    public void setContent(String content) {
        mContent.setText(content);
        // INVISIBLE still keeps the tag's space in the layout. For example, null or "" hides it,
        // while "a" shows it.
        setVisibility(((content == null) || (content.length() == 0)) ? (View.INVISIBLE) : View.VISIBLE);
    }
}
