/*
 * Shows the home-page notice as a dialog with a title, a content text and left and right buttons.
 * getNewInstance stores the text both in fields and in the arguments Bundle. onCreateView reads
 * the arguments first, which the framework restores when it recreates a fragment, while the fields
 * would then be empty. Clicks on the content and on both buttons go to the listener set through
 * setiDialogIndexNotice, if one is set. Only the right button also dismisses the dialog.
 */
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
    private String mTitle;
    private Spanned mContent;
    private boolean mCancelable;
    private IDialogIndexNotice iDialogIndexNotice;

    /**
     * Public no-argument constructor lets the framework recreate the fragment; callers use
     * getNewInstance to supply the text.
     */
    public DialogIndexNotice() {
    }

    /**
     * Title and content are stored on the instance and in its arguments, so each dialog keeps
     * its own text.
     */
    public static DialogIndexNotice getNewInstance(String title, Spanned content) {
        DialogIndexNotice dialogTowChoose = new DialogIndexNotice();
        dialogTowChoose.mTitle = title;
        dialogTowChoose.mContent = content;
        dialogTowChoose.mCancelable = true;
        Bundle args = new Bundle();
        args.putString("title", title);
        // Stored as a CharSequence rather than a String, so the Spanned value is put in as it is.
        args.putCharSequence("content", content);
        dialogTowChoose.setArguments(args);
        return dialogTowChoose;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.dialog_indexnotice, container, false);
        // The fields are used only when there are no arguments; getNewInstance always sets them.
        Bundle args = getArguments();
        ((TextView) mContentView.findViewById(R.id.dialog_indexnotice_title)).setText(args != null ? args.getString("title") : mTitle);
        ((TextView) mContentView.findViewById(R.id.dialog_indexnotice_content)).setText(args != null ? args.getCharSequence("content") : mContent);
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
                // Runs after the listener, so the right button always closes the dialog; left and
                // content clicks leave it open.
                dismiss();
            }
        });
        // Back press and outside touches do not close the dialog, so it closes through the right
        // button or through code calling dismiss.
        setCancelable(false);
        return mContentView;
    }



    /**
     * Returns this so the call can be chained after getNewInstance. The listener lives only in
     * this field, so a recreated dialog has none until it is set again.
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
