/*
 * Lets the banner library load images through the app's L loader, casting each path to String and
 * showing a square avatar placeholder.
 */
package com.elrimex.liangyuan.util;

import android.content.Context;
import android.widget.ImageView;

import com.elrimex.liangyuan.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        L.getInstance().load((String) path, imageView, R.drawable.holder_avatar_square);
    }
}
