/*
 * Shows three certification entries and a close button. Building the view also sets the shown flag
 * on the first stored Settings row. A tapped entry closes the dialog and then calls the matching
 * listener method.
 */
package com.elrimex.liangyuan.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.Settings;

/**
 * Invites the user to certify education, car or house; shown once (it marks the stored Settings
 * row), each entry hands on to the listener and closes the dialog.
 */
public class CertDialog extends NoTitleDialogFragment {

    /**
     * Set with setOnClickListener before the dialog is shown. It may stay null, and then the
     * entries only close the dialog.
     */
    private OnClickListener listener;

    public static CertDialog getNewInstance() {
        return new CertDialog();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cert, container, false);
        // Runs in a write transaction every time the view is created. If no Settings row exists,
        // nothing is marked.
        App.realm.executeTransaction(realm -> {
            Settings settings = realm.where(Settings.class).findFirst();
            if (settings != null) settings.setCertDialogShowed(true);
        });
        view.findViewById(R.id.ll_academic).setOnClickListener(v -> pick(0));
        view.findViewById(R.id.ll_car).setOnClickListener(v -> pick(1));
        view.findViewById(R.id.ll_house).setOnClickListener(v -> pick(2));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * which is 0 for education, 1 for car and anything else for house. For example, pick(2) calls
     * onHouseClicked.
     */
    private void pick(int which) {
        dismiss();
        if (listener == null) return;
        if (which == 0) listener.onAcademicClicked();
        else if (which == 1) listener.onCarClicked();
        else listener.onHouseClicked();
    }

    public interface OnClickListener {
        void onAcademicClicked();

        void onCarClicked();

        void onHouseClicked();
    }
}
