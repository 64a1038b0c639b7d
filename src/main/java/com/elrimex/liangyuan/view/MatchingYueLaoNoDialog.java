/*
 * A dialog showing a fixed layout whose only button dismisses it. It takes no arguments and
 * reports nothing back.
 */
package com.elrimex.liangyuan.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.elrimex.liangyuan.R;

/**
 * Told to a member who has no matchmaker requests left today; its button only closes it.
 */
public class MatchingYueLaoNoDialog extends NoTitleDialogFragment {

    public static MatchingYueLaoNoDialog getNewInstance() {
        return new MatchingYueLaoNoDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_matching_yuelao_no, container, false);
        // The cast assumes R.id.button in dialog_matching_yuelao_no is a Button. Only its click
        // listener is used.
        Button button = (Button) view.findViewById(R.id.button);
        button.setOnClickListener(v -> {
            dismiss();
        });
        return view;
    }
}
