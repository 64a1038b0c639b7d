package com.elrimex.liangyuan.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrimex.liangyuan.R;

/**
 * 首页提示对话框
 */

public class DialogIndexNotice extends NoTitleDialogFragment {

    private View mContentView;
    private static String mTitle;
    private static Spanned mContent;
    private static boolean mCancelable;
    private IDialogIndexNotice iDialogIndexNotice;

    public DialogIndexNotice() {
    }

    /**
     * Title and content are stored in static fields, not on the instance. A later call overwrites
     * the text shown by any dialog whose view is created afterwards.
     */
    public static DialogIndexNotice getNewInstance(String title, Spanned content) {
        DialogIndexNotice dialogTowChoose = new DialogIndexNotice();
        mTitle = title;
        mContent = content;
        mCancelable = true;
        return dialogTowChoose;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.dialog_indexnotice, container, false);
        ((TextView) mContentView.findViewById(R.id.dialog_indexnotice_title)).setText(mTitle);
        ((TextView) mContentView.findViewById(R.id.dialog_indexnotice_content)).setText(mContent);
        mContentView.findViewById(R.id.dialog_indexnotice_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDialogIndexNotice != null) {
                    iDialogIndexNotice.contentClickListener();
                }
            }
        });
        mContentView.findViewById(R.id.dialog_indexnotice_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDialogIndexNotice != null) {
                    iDialogIndexNotice.leftClickListener();
                }
            }
        });
        mContentView.findViewById(R.id.dialog_indexnotice_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDialogIndexNotice != null) {
                    iDialogIndexNotice.rightClickListener();
                }
                // Only the right button closes the dialog. Content and left clicks just notify the
                // listener and leave it open.
                dismiss();
            }
        });
        // Back key and outside touches cannot close the dialog, whatever mCancelable holds.
        setCancelable(false);
        return mContentView;
    }



    /**
     * Returns this so the call can be chained after getNewInstance. With no listener, the clicks
     * only do the right button's dismiss.
     */
    public DialogIndexNotice setiDialogIndexNotice(IDialogIndexNotice iDialogIndexNotice) {
        this.iDialogIndexNotice = iDialogIndexNotice;
        return this;
    }

    public interface IDialogIndexNotice {
        void contentClickListener();
        void leftClickListener();
        void rightClickListener();
    }
}
