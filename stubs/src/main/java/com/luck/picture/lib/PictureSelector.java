// Stand-in for PictureSelector's entry point (com.luck.picture.lib, not served here): opens the
// picker (PictureSelectorActivity) for a result from an activity or a fragment, and reads the
// picked images back out of the result Intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    static final String EXTRA_RESULT = "extra_result_media";

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    /** The result goes to the fragment's onActivityResult. */
    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** Only {@link com.luck.picture.lib.config.PictureMimeType#ofImage()} is offered. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    Activity getActivity() {
        return activity;
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The result Intent the picker sends back with these images. */
    public static Intent putIntentResult(List<LocalMedia> data) {
        return new Intent().putExtra(EXTRA_RESULT, new ArrayList<>(data));
    }

    /** The picked images in the order picked; an empty list when the Intent holds none. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data == null ? null : (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT);
        return result == null ? new ArrayList<>() : result;
    }
}
