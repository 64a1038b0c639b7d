/*
 * Shows one certification image full screen in a zoomable PhotoView and closes on a tap of the
 * picture or the close button. launch builds the intent with the image URL and a showMask flag.
 */
package com.elrimex.liangyuan.ui.me.cert.id;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.util.L;

public class VeriImagePreviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int bindLayout() {
        return R.layout.dialog_example2;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        String url =  getIntent().getStringExtra("url");
        boolean showMask =  getIntent().getBooleanExtra("showMask", false);

        PhotoView image = (PhotoView) findViewById(R.id.image);
        // The mask label is shown for any url not starting with http, such as a local path, and
        // hidden for remote ones.
        findViewById(R.id.tv_front_mask).setVisibility(url.startsWith("http")? View.GONE : View.VISIBLE);
        L.getInstance().loadBigImage(url, image);
        image.setOnPhotoTapListener((view, x, y) -> finish());
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
    }

    public static void launch(Context ctx, String imageUrl, boolean showMask) {
        Intent intent = new Intent(ctx, VeriImagePreviewActivity.class);
        intent.putExtra("url", imageUrl);
        intent.putExtra("showMask", showMask);
        // The flag lets ctx be a non-Activity context, such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//必须有这个，否则会闪退
        ctx.startActivity(intent);
    }
}
