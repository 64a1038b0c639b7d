/*
 * Shows a five-tab bottom navigation bar. The constructor inflates the tab layout and binds its
 * views, init makes this view the click handler of every tab, and Choose repaints the icons and
 * reports the chosen index. Each tab has a fixed index from 0 (matching) to 4 (myself), shared by
 * onClick, Choose and the two icon arrays. Choose calls the listener from setiBottomBarChoose
 * without a null check, so that listener must be set before any tab is chosen.
 */
package com.elrimex.liangyuan.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrimex.liangyuan.R;

public class BottomBar extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.bottom_bar_matching)
    RelativeLayout bottomBarMatching;
    @BindView(R.id.bottom_bar_home)
    RelativeLayout bottomBarHome;
    @BindView(R.id.bottom_bar_dynamic)
    RelativeLayout bottomBarDynamic;
    @BindView(R.id.bottom_bar_message)
    RelativeLayout bottomBarMessage;
    @BindView(R.id.bottom_bar_myself)
    RelativeLayout bottomBarMyself;
    @BindView(R.id.bottom_bar_home_image)
    ImageView bottomBarHomeImage;
    @BindView(R.id.bottom_bar_home_matching)
    ImageView bottomBarMatchingImage;
    @BindView(R.id.bottom_bar_dynamic_image)
    ImageView bottomBarDynamicImage;
    @BindView(R.id.bottom_bar_message_image)
    ImageView bottomBarMessageImage;
    @BindView(R.id.bottom_bar_myself_image)
    ImageView bottomBarMyselfImage;
    @BindView(R.id.dynamic_dot)
    View dynamicDot;
    @BindView(R.id.msg_dot)
    View msgDot;
    private IBottomBarChoose iBottomBarChoose;
    /**
     * Selected icon for each tab index, in the same order as resNoSelect; reordering one array
     * without the other shows the wrong icons.
     */
    private int[] resSelect = new int[]{R.mipmap.btn_peidui_light, R.mipmap.icon_home_press, R.mipmap.icon_dynamic_press, R.mipmap.icon_message_press, R.mipmap.icon_myself_press};
    private int[] resNoSelect = new int[]{R.mipmap.btn_pipei, R.mipmap.icon_home, R.mipmap.icon_dynamic, R.mipmap.icon_message, R.mipmap.icon_myself};


    public BottomBar(@NonNull Context context) {
        this(context, null);
    }

    public BottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated without a parent and then added as this FrameLayout's child.
        // ButterKnife looks the bound fields up inside it, so binding must come after inflation
        // and before any method uses the fields.
        View BottomBarView = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_bar, null);
        ButterKnife.bind(this, BottomBarView);
        addView(BottomBarView);
    }

    /**
     * 初始化
     */
    public BottomBar init() {
        // Until init runs, tapping a tab does nothing. It returns this so calls such as
        // init().reset() can be chained.
        bottomBarMatching.setOnClickListener(this);
        bottomBarHome.setOnClickListener(this);
        bottomBarDynamic.setOnClickListener(this);
        bottomBarMessage.setOnClickListener(this);
        bottomBarMyself.setOnClickListener(this);
        return this;
    }

    /**
     * 重置
     */
    public BottomBar reset() {
        // Choose relies on this reset so that afterwards only one tab shows a selected icon.
        bottomBarMatchingImage.setImageResource(resNoSelect[0]);
        bottomBarHomeImage.setImageResource(resNoSelect[1]);
        bottomBarDynamicImage.setImageResource(resNoSelect[2]);
        bottomBarMessageImage.setImageResource(resNoSelect[3]);
        bottomBarMyselfImage.setImageResource(resNoSelect[4]);
        return this;
    }

    /**
     * 是否显示消息的小红点
     */
    public void setMsgDotVisibility(boolean isShow) {
        // GONE rather than INVISIBLE, so a hidden dot takes no layout space.
        msgDot.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 是否显示动态的小红点
     */
    public void setDynamicDotVisibility(boolean isShow) {
        dynamicDot.setVisibility(isShow ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked container's id to its tab index; any other id matches no case and
        // changes nothing.
        switch (v.getId()) {
            case R.id.bottom_bar_matching:
                Choose(0);
                break;
            case R.id.bottom_bar_home:
                Choose(1);
                break;
            case R.id.bottom_bar_dynamic:
                Choose(2);
                break;
            case R.id.bottom_bar_message:
                Choose(3);
                break;
            case R.id.bottom_bar_myself:
                Choose(4);
                break;
        }
    }

    /**
     * 按键选择
     */
    public void Choose(int index) {
        // Clearing every icon first means the previous selection needs no tracking. An index
        // outside 0 to 4 leaves all tabs unselected and skips the listener. Example: Choose(3)
        // resets all five icons, sets icon_message_press on the message tab and calls
        // bottomBarChoose(3).
        reset();
        switch (index) {
            case 0:
                bottomBarMatchingImage.setImageResource(resSelect[0]);
                iBottomBarChoose.bottomBarChoose(0);
                break;
            case 1:
                bottomBarHomeImage.setImageResource(resSelect[1]);
                iBottomBarChoose.bottomBarChoose(1);
                break;
            case 2:
                bottomBarDynamicImage.setImageResource(resSelect[2]);
                iBottomBarChoose.bottomBarChoose(2);
                break;
            case 3:
                bottomBarMessageImage.setImageResource(resSelect[3]);
                iBottomBarChoose.bottomBarChoose(3);
                break;
            case 4:
                bottomBarMyselfImage.setImageResource(resSelect[4]);
                iBottomBarChoose.bottomBarChoose(4);
                break;
        }
    }

    /**
     * 设置选择回调
     */
    public void setiBottomBarChoose(IBottomBarChoose iBottomBarChoose) {
        // Only one listener is held; a later call replaces the earlier one.
        this.iBottomBarChoose = iBottomBarChoose;
    }

    /**
     * Receives the index, 0 to 4, of the chosen tab after its icon has switched to the selected
     * one.
     */
    public interface IBottomBarChoose {
        void bottomBarChoose(int positon);
    }
}
