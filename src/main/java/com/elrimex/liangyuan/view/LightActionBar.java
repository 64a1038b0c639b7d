/*
 * A title bar built from a layout inflated into this frame. It holds a title, a left icon area, a
 * left text, two right icon areas with dots, a right text, a divider and an overlay strip for
 * short messages. The constructor inflates and binds the children, then calls reset, which hides
 * every optional part and clears every action listener. Each setter shows its part and returns
 * this, so calls can be chained. Tap handling is attached separately through the add...Action
 * methods. showToast shows the strip and hides it two seconds later through a posted runnable.
 */
package com.elrimex.liangyuan.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrimex.liangyuan.R;

/**
 * The title bar inside ImmerseToolBar (and standalone in some layouts): a title, a left icon/text,
 * two right icons and a right text, each shown only once set. The setters chain; reset() hides
 * everything and drops the actions, so a screen starts with reset().
 */
public class LightActionBar extends FrameLayout {
    /**
     * All of these are filled by ButterKnife.bind in the constructor. They are null before that
     * point, so nothing may touch them until the layout has been inflated.
     */
    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.icon_0) ImageView mLeftIcon;
    @BindView(R.id.text_0) TextView mLeftText;
    @BindView(R.id.icon_1) ImageView mRightIcon;
    @BindView(R.id.text_1) TextView mRightText;
    /**
     * Hidden by reset and reachable only through getRightImage, so showing it is left to the
     * caller.
     */
    @BindView(R.id.right_image) ImageView right_image;
    @BindView(R.id.root) RelativeLayout mRoot;
    @BindView(R.id.divider) TextView mDivider;
    @BindView(R.id.tv_dot_0) TextView mLeftDot;
    @BindView(R.id.tv_dot_1) TextView mRightDot;
    @BindView(R.id.fl_icon_0) FrameLayout mLeftLayout;
    @BindView(R.id.fl_icon_1) FrameLayout mRightLayout;
    @BindView(R.id.tv_dot_2) TextView mRightDot2;
    @BindView(R.id.icon_2) ImageView mRightIcon2;
    @BindView(R.id.fl_icon_2) FrameLayout mRightLayout2;
    /**
     * Tap target for addLeftIconAction. reset clears its listener but does not hide it; the left
     * icon's visibility is driven by mLeftLayout.
     */
    @BindView(R.id.fl_back) FrameLayout fl_back;
    @BindView(R.id.actionbar_toast_text) TextView actionbarToastText;
    @BindView(R.id.actionbar_toast) LinearLayout actionbarToast;

    /**
     * A single shared instance, so showToast can cancel the pending hide with removeCallbacks
     * before it posts a new one.
     */
    private final Runnable mHideToast = () -> actionbarToast.setVisibility(GONE);

    public LightActionBar(Context context) {
        this(context, null);
    }

    public LightActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout attaches to this frame. bind must come after the inflate so the views exist,
        // and reset must come after bind because it uses them.
        LayoutInflater.from(context).inflate(R.layout.view_light_action_bar, this, true);
        ButterKnife.bind(this);
        reset();
    }

    /**
     * Restores the empty state: opaque background with the divider, no title, every optional icon,
     * text and dot hidden, and every action cleared. A screen that reuses the bar calls this first
     * and then sets only what it needs.
     */
    public LightActionBar reset() {
        setTransparent(false);
        mTitle.setText(null);
        mLeftLayout.setVisibility(GONE);
        mLeftText.setVisibility(GONE);
        mRightLayout.setVisibility(GONE);
        mRightLayout2.setVisibility(GONE);
        mRightText.setVisibility(GONE);
        mLeftDot.setVisibility(GONE);
        mRightDot.setVisibility(GONE);
        mRightDot2.setVisibility(GONE);
        right_image.setVisibility(GONE);
        // Listeners are cleared apart from visibility because the set... methods only change what
        // is shown and the add...Action methods only change what responds to taps.
        fl_back.setOnClickListener(null);
        mLeftText.setOnClickListener(null);
        mRightLayout.setOnClickListener(null);
        mRightLayout2.setOnClickListener(null);
        mRightText.setOnClickListener(null);
        return this;
    }

    /**
     * Transparent: no background and no divider (for bars over a picture).
     */
    public LightActionBar setTransparent(boolean transparent) {
        // Turning transparency off also shows the divider again, so a call to
        // setDividerVisible(false) must come after setTransparent(false) to take effect.
        mRoot.setBackgroundResource(transparent ? R.color.transparent : R.color.base_bar_bg);
        mDivider.setVisibility(transparent ? GONE : VISIBLE);
        return this;
    }

    public LightActionBar setDividerVisible(boolean visible) {
        mDivider.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public LightActionBar setTitle(@StringRes int resId) {
        // Resolves the string and delegates, so both overloads behave the same way.
        return setTitle(getContext().getString(resId));
    }

    public LightActionBar setTitle(CharSequence title) {
        mTitle.setText(title);
        return this;
    }

    public LightActionBar setLeftIcon(@DrawableRes int resId) {
        mLeftIcon.setImageResource(resId);
        // The icon becomes visible by showing its frame, not the ImageView; reset hides that same
        // frame.
        mLeftLayout.setVisibility(VISIBLE);
        return this;
    }

    /**
     * The whole left area (icon and its padding) takes the tap.
     */
    public LightActionBar addLeftIconAction(OnClickListener listener) {
        // Listens on fl_back, not on the frame that setLeftIcon shows, so this action can be set
        // whether or not a left icon is visible.
        fl_back.setOnClickListener(listener);
        return this;
    }

    public LightActionBar setLeftText(@StringRes int resId) {
        return setLeftText(getContext().getString(resId));
    }

    public LightActionBar setLeftText(CharSequence text) {
        mLeftText.setText(text);
        mLeftText.setVisibility(VISIBLE);
        return this;
    }

    public LightActionBar addLeftTextAction(OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
        return this;
    }

    public LightActionBar setLeftDotVisible(boolean visible) {
        mLeftDot.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public LightActionBar setRightIcon(@DrawableRes int resId) {
        mRightIcon.setImageResource(resId);
        // The same frame both shows the icon and, through addRightIconAction, takes its taps.
        mRightLayout.setVisibility(VISIBLE);
        return this;
    }

    public LightActionBar addRightIconAction(OnClickListener listener) {
        mRightLayout.setOnClickListener(listener);
        return this;
    }

    public LightActionBar setRightIcon2(@DrawableRes int resId) {
        mRightIcon2.setImageResource(resId);
        // The second right icon follows the same pattern, with its own frame and listener.
        mRightLayout2.setVisibility(VISIBLE);
        return this;
    }

    public LightActionBar addRightIcon2Action(OnClickListener listener) {
        mRightLayout2.setOnClickListener(listener);
        return this;
    }

    public LightActionBar setRightText(@StringRes int resId) {
        return setRightText(getContext().getString(resId));
    }

    public LightActionBar setRightText(CharSequence text) {
        mRightText.setText(text);
        // Setting any text, even an empty one, makes the right text visible until the next reset.
        mRightText.setVisibility(VISIBLE);
        return this;
    }

    public LightActionBar addRightTextAction(OnClickListener listener) {
        mRightText.setOnClickListener(listener);
        return this;
    }

    /**
     * Covers the bar with the text on the given colour for two seconds.
     */
    public void showToast(String text, int color) {
        actionbarToastText.setText(text);
        actionbarToast.setBackgroundColor(color);
        actionbarToast.setVisibility(VISIBLE);
        // Cancelling the earlier hide makes the timer restart. For example, a call at 0 ms and
        // another at 1500 ms leave the strip up until 3500 ms, not 2000 ms.
        removeCallbacks(mHideToast);
        postDelayed(mHideToast, 2000);
    }

    /**
     * These getters expose children for changes the setters do not cover. reset undoes such
     * changes only for the properties it touches itself.
     */
    public TextView getTitleView() {
        return mTitle;
    }

    public TextView getDividerView() {
        return mDivider;
    }

    public ImageView getLeftIconView() {
        return mLeftIcon;
    }

    public ImageView getRightIconView() {
        return mRightIcon;
    }

    /**
     * The mark before the right text (hidden until a screen shows it).
     */
    public ImageView getRightImage() {
        return right_image;
    }

    public TextView getRightTextView() {
        return mRightText;
    }
}
