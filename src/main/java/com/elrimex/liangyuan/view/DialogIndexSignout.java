/*
 * Shows a sign-out confirmation dialog whose submit button on the right shows a six-second
 * countdown. onCreateView binds the title and content from the fields set by getNewInstance, wires
 * both buttons and starts mTimer. onTick rewrites the submit label each second. onFinish restores
 * the plain label, enables the button and restyles it. The left button only cancels the timer and
 * dismisses. The right one also calls the listener set with setiDialogIndexNotice.
 */
package com.elrimex.liangyuan.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrimex.liangyuan.R;

/**
 * 首页对话框提示注销
 */

public class DialogIndexSignout extends NoTitleDialogFragment {

    private View mContentView;
    private String mTitle;
    private String mContent;
    private boolean mCancelable;
    private IDialogIndexSignout iDialogIndexSignout;
    /**
     * Kept in a field because mTimer's callbacks update this button; it is assigned in
     * onCreateView before mTimer.start.
     */
    private TextView dialog_indexnotice_right;

    public DialogIndexSignout() {
    }

    /**
     * Title and content are stored on the instance, so each dialog keeps its own text.
     */
    public static DialogIndexSignout getNewInstance(String title, String content) {
        DialogIndexSignout dialogTowChoose = new DialogIndexSignout();
        dialogTowChoose.mTitle = title;
        dialogTowChoose.mContent = content;
        dialogTowChoose.mCancelable = true;
        return dialogTowChoose;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.dialog_indexsignout, container, false);
        ((TextView) mContentView.findViewById(R.id.dialog_indexsignout_title)).setText(mTitle);
        ((TextView) mContentView.findViewById(R.id.dialog_indexsignout_content)).setText(mContent);
        mContentView.findViewById(R.id.dialog_indexsignout_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimer.cancel();
                dismiss();
            }
        });
        dialog_indexnotice_right = (TextView) mContentView.findViewById(R.id.dialog_indexsignout_right);
        dialog_indexnotice_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimer.cancel();
                dismiss();
                // The listener runs after dismiss has been called, so the dialog is already
                // closing when it acts.
                if (iDialogIndexSignout != null) {
                    iDialogIndexSignout.rightClickListener();
                }
            }
        });
        // The countdown restarts every time the view is created. Both buttons and onDestroyView
        // cancel it so no callback updates the view after dismissal.
        mTimer.start();
        return mContentView;
    }

    @Override
    public void onDestroyView() {
        mTimer.cancel();
        super.onDestroyView();
    }



    /**
     * Sets the IDialogIndexSignout listener and returns this so it can be chained after
     * getNewInstance.
     */
    public DialogIndexSignout setiDialogIndexNotice(IDialogIndexSignout iDialogIndexSignout) {
        this.iDialogIndexSignout = iDialogIndexSignout;
        return this;
    }

    public interface IDialogIndexSignout {
        void rightClickListener();
    }

    /**
     * Built together with the dialog instance; it counts 6000 ms in 1000 ms ticks. Its callbacks
     * touch dialog_indexnotice_right, so it may only be started after onCreateView assigns that
     * view.
     */
    private CountDownTimer mTimer = new CountDownTimer(6000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated: 5400 ms remaining gives 5, which is passed into the
            // string resource's placeholder.
            String str = getString(R.string.hint_resend_signout, millisUntilFinished / 1000);
            dialog_indexnotice_right.setText("提交（"+str+"）");
        }

        @Override
        public void onFinish() {
            dialog_indexnotice_right.setText("提交");
            // The button becomes enabled only when the countdown has run to the end; cancelling
            // the timer skips this.
            dialog_indexnotice_right.setEnabled(true);
            dialog_indexnotice_right.setTextColor(getResources().getColor(R.color.white));
            dialog_indexnotice_right.setBackgroundResource(R.drawable.shape_ee9d07_0_0_2_0);
        }
    };
}
