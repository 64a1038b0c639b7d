/*
 * A popup that shows a single tappable row chosen by type. Tapping the row calls the registered
 * listener and then dismisses the popup. The constructor builds the PopupWindow and picks the row,
 * show places it on screen, and onClick forwards the tap.
 */
package com.elrimex.liangyuan.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elrimex.liangyuan.R;

public class SingleActionPopupWindow implements View.OnClickListener {


    /**
     * TYPE_REPOTT shows the ll_report row; TYPE_DELETE and any other value show the ll_black row.
     */
    public static final int TYPE_REPOTT = 0;      //举报
    public static final int TYPE_DELETE = 1;      //删除
    public PopupWindow popupWindow;
    private OnItemClickListener mListener;
    private View item1, item2;

    public interface OnItemClickListener {
        void onItemClick();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public SingleActionPopupWindow(Context context, int type) {

        View mView = LayoutInflater.from(context)
                .inflate(R.layout.single_popup_window, null);
        popupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with the focusable and outside-touchable settings, a non-null background lets a
        // touch outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(mView);
        item1 = mView.findViewById(R.id.ll_black);
        item2 = mView.findViewById(R.id.ll_report);
        // Only the visible row gets this class as its listener. For example, type 1 shows ll_black
        // and type 0 shows ll_report, while type 7 falls into the else branch and behaves like
        // type 1.
        if (TYPE_DELETE == type) {
            item1.setVisibility(View.VISIBLE);
            item2.setVisibility(View.GONE);
            item1.setOnClickListener(this);
        } else if (TYPE_REPOTT == type) {
            item2.setVisibility(View.VISIBLE);
            item1.setVisibility(View.GONE);
            item2.setOnClickListener(this);
        } else {
            item1.setVisibility(View.VISIBLE);
            item2.setVisibility(View.GONE);
            item1.setOnClickListener(this);
        }
    }

    public void show(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent,
                gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        // setOnItemClickListener must be called before the row can be tapped, since mListener is
        // used here without a null check.
        mListener.onItemClick();
        popupWindow.dismiss();
    }
}
