package com.elrimex.liangyuan.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.elrimex.liangyuan.R;

/**
 * Matching guide shown after the tag cloud loads while the matching hint is on; its button only closes it.
 */
public class MatchingDialog extends NoTitleDialogFragment {

    public static MatchingDialog getNewInstance() {
        return new MatchingDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_matching, container, false);
        Button button = (Button) view.findViewById(R.id.button);
        button.setOnClickListener(v -> {
            dismiss();
        });
        return view;
    }
}
