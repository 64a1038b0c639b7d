/*
 * A help dialog with no title bar: the static factory creates it, and onCreateView inflates its
 * layout and sets its single button to close the dialog.
 */
package com.elrimex.liangyuan.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrimex.liangyuan.R;

/**
 * ID certification help: why the personal documents are reviewed; the button only closes it.
 */
public class WhyDialog extends NoTitleDialogFragment {

    public static WhyDialog getNewInstance() {
        return new WhyDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_why, container, false);
        // Closing is the button's only effect; nothing is reported back to whoever showed the
        // dialog.
        view.findViewById(R.id.button).setOnClickListener(v -> dismiss());
        return view;
    }
}
