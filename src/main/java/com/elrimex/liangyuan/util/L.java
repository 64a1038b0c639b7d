package com.elrimex.liangyuan.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Image loading through Glide. Loads run on the application context given to init (so a load may
 * outlive its screen); a url is a web address or a local file path.
 */
public class L {

    @SuppressLint("StaticFieldLeak") private static final L INSTANCE = new L();
    private Context mContext;

    private L() {}

    public static L getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    private RequestBuilder<android.graphics.drawable.Drawable> request(Object model, ImageView view) {
        Context context = mContext != null ? mContext : view.getContext().getApplicationContext();
        return Glide.with(context).load(model);
    }

    public void load(String url, ImageView view) {
        request(url, view).into(view);
    }

    public void load(@DrawableRes int resId, ImageView view) {
        request(resId, view).into(view);
    }

    /**
     * The placeholder shows while loading and stays when the load fails or url is empty.
     */
    public void load(String url, ImageView view, @DrawableRes int placeholder) {
        request(url, view).apply(RequestOptions.placeholderOf(placeholder).error(placeholder).fallback(placeholder)).into(view);
    }

    public void loadCircle(String url, ImageView view) {
        request(url, view).apply(RequestOptions.circleCropTransform()).into(view);
    }

    /**
     * At the image's own size (no downsampling to the view), with a placeholder.
     */
    public void loadOrigin(String url, ImageView view, @DrawableRes int placeholder) {
        request(url, view).apply(RequestOptions.placeholderOf(placeholder).error(placeholder).fallback(placeholder)
                .override(Target.SIZE_ORIGINAL)).into(view);
    }

    /**
     * For a full-screen preview: original size, fitted into the view.
     */
    public void loadBigImage(String url, ImageView view) {
        request(url, view).apply(RequestOptions.overrideOf(Target.SIZE_ORIGINAL).fitCenter()).into(view);
    }
}
