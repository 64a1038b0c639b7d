/*
 * Immutable holder of three Android resource ids for a welcome page: one image and two strings.
 * Being Serializable, it can travel in Intent or Bundle extras.
 */
package com.elrimex.liangyuan.bean;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import java.io.Serializable;

public class Welcome implements Serializable{

    private int imageResId;
    private int titleResId;
    private int subTitleResId;

    public Welcome(@DrawableRes int imageResId, @StringRes int titleResId,
                   @StringRes int subTitleResId) {
        this.imageResId = imageResId;
        this.titleResId = titleResId;
        this.subTitleResId = subTitleResId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getSubTitleResId() {
        return subTitleResId;
    }
}
