/*
 * Shows a dialog whose text comes from an HTML string with two runs coloured #ff4444, and closes
 * it when its button is pressed. It inherits the title-less window from NoTitleDialogFragment.
 */
package com.elrimex.liangyuan.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elrimex.liangyuan.R;

public class IdDialog extends NoTitleDialogFragment {

    /**
     * Takes no arguments, so each call returns a fresh fragment with nothing to restore.
     */
    public static IdDialog getNewInstance() {
        return new IdDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_id, container, false);
        TextView text = (TextView) view.findViewById(R.id.text);
        // Html.fromHtml turns the span style attributes into coloured text rather than showing the
        // tags literally.
        text.setText(Html.fromHtml("良缘婚恋<span style=\"color: #ff4444\">100%实名认证</span>，拒绝一切<span style=\"color: #ff4444\">酒托、饭托、婚托、理财托、广告、微商</span>等不良用户，一经举报发现，将会永久封号，感谢您的配合！"));
        Button button = (Button) view.findViewById(R.id.button);
        // The button only dismisses the dialog and passes nothing back.
        button.setOnClickListener(v -> {
            dismiss();
        });
        return view;
    }
}
