/*
 * A dialog that only shows a fixed help layout. It takes no arguments, and its single button
 * dismisses it.
 */
package com.elrimex.liangyuan.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrimex.liangyuan.R;

/**
 * ID certification help: how to photograph the document; the button only closes it.
 */
public class HowToDialog extends NoTitleDialogFragment {

    public static HowToDialog getNewInstance() {
        return new HowToDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_how_to, container, false);
        // The only control. It dismisses the dialog and hands no result back.
        view.findViewById(R.id.button).setOnClickListener(v -> dismiss());
        return view;
    }
}
