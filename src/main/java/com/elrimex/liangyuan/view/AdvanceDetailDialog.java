/*
 * Builds a dialog from a hint kept in its arguments and shows the hint or a default text. One
 * button opens the profile editor, and the other closes the dialog.
 */
package com.elrimex.liangyuan.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.ui.me.profile.ProfileActivity;

/**
 * Told to a viewer whose own profile is too incomplete to see another user's detailed info. A null
 * hint shows the default text.
 */
public class AdvanceDetailDialog extends NoTitleDialogFragment {

    /**
     * Keeping the hint in the arguments bundle lets it survive the fragment being recreated. A
     * null hint is stored as it is.
     */
    public static AdvanceDetailDialog getNewInstance(String hint) {
        AdvanceDetailDialog dialog = new AdvanceDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putString("data", hint);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_advance_detail, container, false);
        String hint = getArguments().getString("data");
        TextView content = view.findViewById(R.id.dialog_advance_detail_content);
        // isEmpty treats an empty string like null, so both fall back to the default text.
        if (TextUtils.isEmpty(hint)) {
            content.setText(R.string.hint_advance_detail);
        } else {
            content.setText(hint);
        }
        view.findViewById(R.id.dialog_advance_detail_fill).setOnClickListener(v -> {
            // Starts the profile screen and then closes the dialog, so the user lands on the
            // editor.
            startActivity(new Intent(getContext(), ProfileActivity.class));
            dismiss();
        });
        view.findViewById(R.id.dialog_advance_detail_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
