/*
 * A dialog with sign-in and cancel buttons. Sign-in starts InputActivity and closes the dialog;
 * cancel only closes it. A caller can register one listener, which is told whenever the dialog is
 * dismissed, whether by either button or any other way.
 */
package com.elrimex.liangyuan.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.ui.entry.input.InputActivity;

/**
 * Asks a visitor without an account to sign in or sign up. The caller records the register point
 * before showing it; the sign-in button opens the phone input screen.
 */
public class LoginDialog extends NoTitleDialogFragment {

    /**
     * Holds at most one listener. A later call replaces it and null removes it. It is a plain
     * field, not stored in the arguments, so a recreated dialog has no listener.
     */
    private OnDismissListener mDismissListener;

    public static LoginDialog getNewInstance() {
        return new LoginDialog();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mDismissListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_login, container, false);
        view.findViewById(R.id.bt_login).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), InputActivity.class));
            dismiss();
        });
        view.findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base class handles the fragment's own dismissal first; the listener, if one is set,
        // runs afterwards.
        super.onDismiss(dialog);
        if (mDismissListener != null) {
            mDismissListener.onDismiss();
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
