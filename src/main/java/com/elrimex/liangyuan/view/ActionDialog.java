/*
 * Popup menu dialog anchored top-right that shows only the chosen subset of four actions
 * (defriend, report, share, delete) and passes a tap to a listener before closing. getNewInstance
 * packs the four flags as a boolean array in that fixed order, and onCreateView reads them back by
 * index, so both sides must keep that order. The vertical offset travels through a static field
 * rather than the arguments. The listener arrives through the three-argument show.
 */
package com.elrimex.liangyuan.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.elrimex.liangyuan.R;

public class ActionDialog extends NoTitleDialogFragment {

    private OnItemClickListener mListener;
    /**
     * Static, so every instance reads whatever the latest getNewInstance call stored; -1 keeps the
     * default vertical position.
     */
    private static int mPositionY;

    public static ActionDialog getNewInstance(boolean defriend, boolean report, boolean share, boolean delete, int positionY) {
        ActionDialog mDialog = new ActionDialog();
        Bundle bundle = new Bundle();
        boolean[] actions = {defriend, report, share, delete};
        bundle.putBooleanArray("data", actions);
        mDialog.setArguments(bundle);
        mPositionY = positionY;
        return mDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        assert window != null;
        window.setGravity(Gravity.TOP|Gravity.END);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.0f; //背景是否透明 0.0f完全透明 1.0f完全暗
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // -1 is the no-offset value; any other value becomes the y offset from the top edge under
        // TOP gravity.
        if (mPositionY != -1) {
            windowParams.y = mPositionY;
        }
        window.setAttributes(windowParams);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        boolean[] actions = getArguments().getBooleanArray("data");
        View view = inflater.inflate(R.layout.dialog_action, container, false);
        assert actions != null;
        view.findViewById(R.id.ll_defriend).setVisibility(actions[0] ? View.VISIBLE : View.GONE);
        // Each row reads mListener at tap time, so a listener set after the view is built still
        // gets the tap; with none set, the tap only dismisses.
        view.findViewById(R.id.ll_defriend).setOnClickListener(v ->{
            if (mListener != null) mListener.onDefriendClick();
            dismiss();
        });
        view.findViewById(R.id.ll_report).setVisibility(actions[1] ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.ll_report).setOnClickListener(v ->{
            if (mListener != null) mListener.onReportClick();
            dismiss();
        });
        view.findViewById(R.id.ll_share).setVisibility(actions[2] ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.ll_share).setOnClickListener(v ->{
            if (mListener != null) mListener.onShareClick();
            dismiss();
        });
        view.findViewById(R.id.ll_delete).setVisibility(actions[3] ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.ll_delete).setOnClickListener(v ->{
            if (mListener != null) mListener.onDeleteClick();
            dismiss();
        });
        return view;
    }

    public void show(FragmentManager manager, String tag, @NonNull OnItemClickListener listener) {
        super.show(manager, tag);
        // Assigning after super.show still works, because show only queues a transaction and the
        // rows are built later.
        this.mListener = listener;
    }

    /**
     * Every callback has an empty body, so callers override only the actions they enable.
     */
    public static abstract class OnItemClickListener {
        public void onDefriendClick() {
            //添加删除好友的拦截器
        }

        public void onReportClick() {
            //添加举报的拦截器
        }

        public void onShareClick() {
            //添加分享的拦截器
        }
        public void onDeleteClick() {
            //添加删除的拦截器
        }
    }
}
