package com.elrimex.liangyuan.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.Settings;

/**
 * First-visit guide of the look-through screen: what the reverse, pass, like and help buttons do.
 * Once closed it counts as shown and is not offered again.
 */
public class LookGuideDialog2 extends NoTitleDialogFragment {

    public static LookGuideDialog2 getNewInstance() {
        return new LookGuideDialog2();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_look_guide2, container, false);
        view.findViewById(R.id.button).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        App.realm.executeTransaction(realm -> {
            Settings settings = realm.where(Settings.class).findFirst();
            settings.setLookGuide2Showed(true);
        });
    }
}
