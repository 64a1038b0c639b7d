/*
 * Shows a popup menu with three rows, each forwarding its click to an OnItemClickListener and then
 * closing the popup. Build it with a context, set the listener, then call show to place it
 * relative to a parent view's window. The popup field is public, so callers can also dismiss or
 * inspect it directly.
 */
package com.elrimex.liangyuan.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elrimex.liangyuan.R;

public class MoreActionPopupWindow implements View.OnClickListener {
    private View llBlackList;
    private View llReport;
    private View llShare;
    public PopupWindow popupWindow;
    private OnItemClickListener mListener;

    public MoreActionPopupWindow(Context context) {
        View mView = LayoutInflater.from(context).inflate(R.layout.show_member_more_popup_window, null);
        popupWindow = new PopupWindow(mView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with outside-touchable so that touches outside the
        // popup dismiss it; some platform versions ignore outside touches when the background is
        // null.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Focus lets the popup take key events such as back, which closes it.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(mView);
        llBlackList = mView.findViewById(R.id.ll_black);
        llReport = mView.findViewById(R.id.ll_report);
        llShare = mView.findViewById(R.id.ll_share);
        llBlackList.setOnClickListener(this);
        llReport.setOnClickListener(this);
        llShare.setOnClickListener(this);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Gravity and the x and y offsets are applied within the parent view's window, following
     * PopupWindow.showAtLocation.
     */
    public void show(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        // With no listener, or an id other than the three rows, a click still closes the popup
        // without calling anything.
        if (null != mListener) {
            switch (v.getId()) {
                case R.id.ll_black:
                    mListener.onBlackList();
                    break;
                case R.id.ll_report:
                    mListener.onReport();
                    break;
                case R.id.ll_share:
                    mListener.onShare();
                    break;
            }
        }
        // Dismissal follows every click, after the listener method has returned.
        popupWindow.dismiss();
    }

    public interface OnItemClickListener {
        void onBlackList();

        void onReport();

        void onShare();
    }
}
