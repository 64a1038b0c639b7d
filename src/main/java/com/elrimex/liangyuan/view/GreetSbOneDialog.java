/*
 * A dialog with two buttons. One opens DzhszActivity and then closes the dialog; the other only
 * closes it.
 */
package com.elrimex.liangyuan.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.ui.me.dzhsz.DzhszActivity;

/**
 * Shown after a greeting to one user went through, with a way to the greeting settings.
 */
public class GreetSbOneDialog extends NoTitleDialogFragment {

    /**
     * Stores uid in the arguments under "data", so the value survives the fragment being
     * recreated. Build the dialog through this method rather than the bare constructor.
     */
    public static GreetSbOneDialog getNewInstance(int uid) {
        GreetSbOneDialog dialog = new GreetSbOneDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("data", uid);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_greetsb_one, container, false);
        // startActivity runs first because it needs the fragment to still be attached for
        // getContext. dismiss then removes the dialog.
        view.findViewById(R.id.dialog_greetsb_one_toset).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), DzhszActivity.class));
            dismiss();
        });
        view.findViewById(R.id.dialog_greetsb_one_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
