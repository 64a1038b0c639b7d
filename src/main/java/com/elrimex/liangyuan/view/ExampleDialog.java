/*
 * Shows one image, given by a URL, in a zoomable PhotoView inside a dialog. The URL travels in the
 * fragment arguments under "data". Tapping the photo or the close icon dismisses the dialog.
 */
package com.elrimex.liangyuan.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.util.L;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Shows one picture (a certification example or a picked proof) zoomable; a tap on it or on the
 * close icon closes the dialog.
 */
public class ExampleDialog extends NoTitleDialogFragment {

    /**
     * The URL goes into the arguments rather than a field, so it is still there when the fragment
     * is recreated, and onCreateView reads it back.
     */
    public static ExampleDialog getNewInstance(String url) {
        ExampleDialog dialog = new ExampleDialog();
        Bundle bundle = new Bundle();
        bundle.putString("data", url);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_example, container, false);
        PhotoView image = (PhotoView) view.findViewById(R.id.image);
        // Relies on the arguments set by getNewInstance; the URL is handed to L's loadBigImage
        // together with the target view.
        L.getInstance().loadBigImage(getArguments().getString("data"), image);
        // A tap on the photo itself closes the dialog, the same as the close icon below.
        image.setOnPhotoTapListener((v, x, y) -> dismiss());
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
