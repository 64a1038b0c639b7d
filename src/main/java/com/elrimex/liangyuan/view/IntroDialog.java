/*
 * Shows a piece of text in a dialog. The text is passed in the arguments under "data", and the
 * single button closes the dialog.
 */
package com.elrimex.liangyuan.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrimex.liangyuan.R;

/**
 * Shows a user's whole self-introduction; the button only closes it.
 */
public class IntroDialog extends NoTitleDialogFragment {

    /**
     * Keeping the text in the arguments lets a recreated fragment show it again in onCreateView.
     */
    public static IntroDialog getNewInstance(String info) {
        IntroDialog dialog = new IntroDialog();
        Bundle bundle = new Bundle();
        bundle.putString("data", info);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_intro, container, false);
        ((TextView) view.findViewById(R.id.text)).setText(getArguments().getString("data"));
        // Only closes the dialog; nothing is reported to the caller.
        view.findViewById(R.id.button).setOnClickListener(v -> dismiss());
        return view;
    }
}
