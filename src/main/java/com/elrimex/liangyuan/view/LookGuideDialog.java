/*
 * Shows one of two guide pictures and texts, chosen by the boolean passed in under "like". On any
 * dismissal it records in the stored Settings that the look guide has been shown. The button only
 * dismisses; the record is written in onDismiss, so closing the dialog any other way records it
 * too.
 */
package com.elrimex.liangyuan.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.Settings;

/**
 * Explains one swipe direction of the look-through cards: right (like) or left (pass). Once one
 * has been closed, the look guide counts as shown and is not offered again.
 */
public class LookGuideDialog extends NoTitleDialogFragment {

    public static LookGuideDialog getNewInstance(boolean like) {
        LookGuideDialog dialog = new LookGuideDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("like", like);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // true picks guide_like with text_look_guide_like; false picks guide_dislike with
        // text_look_guide_dislike.
        boolean like = getArguments().getBoolean("like");
        View view = inflater.inflate(R.layout.dialog_look_guide, container, false);
        ((ImageView) view.findViewById(R.id.image)).setImageResource(like ? R.drawable.guide_like : R.drawable.guide_dislike);
        ((TextView) view.findViewById(R.id.text)).setText(like ? R.string.text_look_guide_like : R.string.text_look_guide_dislike);
        view.findViewById(R.id.button).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // executeTransaction runs the block on the calling thread and commits it before returning.
        // The block needs a Settings object to exist already, since it uses whatever findFirst
        // returns.
        App.realm.executeTransaction(realm -> {
            Settings settings = realm.where(Settings.class).findFirst();
            settings.setLookGuideShowed(true);
        });
    }
}
