/*
 * A FrameLayout that inflates view_empty2 once and then fills an image, a title, a text and two
 * buttons from resource ids. The six-argument setContentResource is the core: it hides any part
 * whose id is 0 and shows and sets the rest. The shorter overloads pass 0 for the parts they leave
 * out. They take title before content, while the core takes text before title, so they swap the
 * two when they forward. setContentResourceForPensonal sets its parts directly and also shows
 * view_empty_up, which the core never touches.
 */
package com.elrimex.liangyuan.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.liangyuan.R;

public class EmptyView extends FrameLayout {

    private ImageView mImageView;
    private TextView mTextView;
    private TextView mTitle;
    private Button mButton;
    private Button mButton2;
    private TextView view_empty_up;
    /**
     * Set only by the four-argument overload.
     */
    private int type;

    public EmptyView(@NonNull Context context) {
        this(context, null);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_empty2, null);
        mImageView = (ImageView) inflate.findViewById(R.id.image);
        mTextView = (TextView) inflate.findViewById(R.id.text);
        mButton = (Button) inflate.findViewById(R.id.btn);
        mButton2 = (Button) inflate.findViewById(R.id.btn2);
        view_empty_up = (TextView) inflate.findViewById(R.id.view_empty_up);
        mTitle = (TextView) inflate.findViewById(R.id.title);

        addView(inflate);

        invalidate();
    }

    public void setContentResource(@DrawableRes int imageRes, @StringRes int textRes) {
        // The one string is shown in the title slot, as the same strings are titles in the
        // three-id calls; text, btn and btn2 are all passed as 0.
        setContentResource(imageRes, 0, textRes, 0, 0, null);
    }

    public void setContentResource(@DrawableRes int imageRes, @StringRes int textTitle, @StringRes int textResContent) {
        // The title and content ids are swapped to fit the core's order: content goes to text,
        // title goes to title.
        setContentResource(imageRes, textResContent, textTitle, 0, 0, null);
    }

    public void setContentResourceForPensonal(@DrawableRes int imageRes, @StringRes int textTitle, @StringRes int textResContent, OnEmptyViewButtonClickListener listener) {
        if (imageRes == 0) {
            mImageView.setVisibility(GONE);
        } else {
            mImageView.setVisibility(VISIBLE);
            mImageView.setImageResource(imageRes);
        }

        // Title and text are set without a 0 check, so both ids must name real strings; setText
        // with 0 fails to find the resource.
        mTitle.setVisibility(VISIBLE);
        mTitle.setText(textTitle);
        mTextView.setVisibility(VISIBLE);
        mTextView.setText(textResContent);

        mButton.setVisibility(GONE);
        mButton2.setVisibility(GONE);
        // The core never changes view_empty_up, so it stays visible even after a later core call.
        view_empty_up.setVisibility(VISIBLE);

        if (listener != null) {
           // A null listener leaves any click listener from an earlier call in place.
           view_empty_up.setOnClickListener(v -> listener.onClick());
        }
    }

    public void setContentResource(@DrawableRes int imageRes, @StringRes int textTitle, @StringRes int textResContent, int type) {
        this.type = type;
        // type is stored, then the same swap as the three-argument overload is made.
        setContentResource(imageRes, textResContent, textTitle, 0, 0, null);
    }

    public void setContentResource(@DrawableRes int imageRes, @StringRes int textRes, @StringRes int textTitle, @StringRes int btn, @StringRes int btn2, OnEmptyViewButtonClickListener listener) {
        if (imageRes == 0) {
            mImageView.setVisibility(GONE);
        } else {
            mImageView.setVisibility(VISIBLE);
            mImageView.setImageResource(imageRes);
        }

        if (textRes == 0) {
            mTextView.setVisibility(GONE);
        } else {
            mTextView.setVisibility(VISIBLE);
            mTextView.setText(textRes);
        }

        if (textTitle == 0) {
            mTitle.setVisibility(GONE);
        } else {
            mTitle.setVisibility(VISIBLE);
            mTitle.setText(textTitle);
        }

        if (btn == 0) {
            mButton.setVisibility(GONE);
        } else {
            mButton.setVisibility(VISIBLE);
            mButton.setText(btn);
            // A button gets a listener only when its id is nonzero and a listener is given;
            // otherwise the button keeps its earlier one.
            if (listener != null) {
                mButton.setOnClickListener(v -> listener.onClick());
            }
        }

        if (btn2 == 0) {
            mButton2.setVisibility(GONE);
        } else {
            mButton2.setVisibility(VISIBLE);
            mButton2.setText(btn2);
            if (listener != null) {
                mButton2.setOnClickListener(v -> listener.onClick2());
            }
        }
    }

    /**
     * onClick serves the first button and view_empty_up; onClick2 serves only the second button.
     */
    public interface OnEmptyViewButtonClickListener {
        void onClick();

        void onClick2();
    }
}
