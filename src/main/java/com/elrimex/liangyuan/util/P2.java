package com.elrimex.liangyuan.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens the image picker. The picked images come back to the caller's onActivityResult under the
 * request code, read with PictureSelector.obtainMultipleResult.
 */
public class P2 {

    /** One image, cropped to a square (LocalMedia.getCutPath), under PictureConfig.CHOOSE_REQUEST. */
    public static void openGalleryWithCrop(Activity activity) {
        openGalleryWithCrop(activity, PictureConfig.CHOOSE_REQUEST);
    }

    public static void openGalleryWithCrop(Fragment fragment) {
        crop(PictureSelector.create(fragment), PictureConfig.CHOOSE_REQUEST);
    }

    public static void openGalleryWithCrop(Activity activity, int requestCode) {
        crop(PictureSelector.create(activity), requestCode);
    }

    /** One image, uncropped. */
    public static void openGallery(Activity activity, int requestCode) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .forResult(requestCode);
    }

    /** Up to 4 images for a dynamic, starting from the given selection (null for none). */
    public static void openDynamicGallery(Activity activity, int requestCode, List<LocalMedia> selected) {
        several(PictureSelector.create(activity), requestCode, 4, selected);
    }

    public static void openDynamicGallery(Fragment fragment, int requestCode, List<LocalMedia> selected) {
        several(PictureSelector.create(fragment), requestCode, 4, selected);
    }

    /** Up to 9 images for a report, starting from the given selection. */
    public static void openDynamicReport(Activity activity, int requestCode, List<LocalMedia> selected) {
        several(PictureSelector.create(activity), requestCode, 9, selected);
    }

    private static void crop(PictureSelector selector, int requestCode) {
        selector.openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .enableCrop(true)
                .forResult(requestCode);
    }

    private static void several(PictureSelector selector, int requestCode, int max, List<LocalMedia> selected) {
        selector.openGallery(PictureMimeType.ofImage())
                .maxSelectNum(max)
                .selectionMedia(selected)
                .forResult(requestCode);
    }
}
