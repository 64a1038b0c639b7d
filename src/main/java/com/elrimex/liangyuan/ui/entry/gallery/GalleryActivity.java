/*
 * Pages through a list of images, one full-screen view per entry, and shows the current page as a
 * position over the total. onViewInit reads the list from the intent, attaches the adapter and
 * page listener, then moves to the start position and shows its label. The adapter and the label
 * both read the same mImages list, so that list must be loaded before either runs.
 */
package com.elrimex.liangyuan.ui.entry.gallery;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.util.L;

import java.util.List;

/**
 * Full-screen pager over the images in the "data" extra (paths or URLs), opened at "position".
 * A tap on an image closes it.
 */
public class GalleryActivity extends BaseActivity {

    private ViewPager mPager;
    private TextView mIndex;
    private List<String> mImages;

    @Override
    protected int bindLayout() {
        return R.layout.activity_gallery;
    }

    @Override
    protected BasePresenter bindPresenter() {
        // There is no presenter for this screen, and it asks for a light status bar style.
        isDarkStatusBar = false;
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onViewInit() {
        // The list comes from the "data" extra, and getCount and showIndex both read its size.
        mImages = (List<String>) getIntent().getSerializableExtra("data");
        mPager = (ViewPager) findViewById(R.id.pager);
        mIndex = (TextView) findViewById(R.id.index);
        mPager.setAdapter(new ImageAdapter());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Defaults to the first image when no position is given.
        int position = getIntent().getIntExtra("position", 0);
        mPager.setCurrentItem(position);
        // Called directly because moving to the page that is already current, such as 0, need not
        // fire onPageSelected, and then the label would stay empty.
        showIndex(position);
    }

    private void showIndex(int position) {
        // The shown number is 1-based: page index 2 of 5 images reads "3/5".
        mIndex.setText((position + 1) + "/" + mImages.size());
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity is the
            // match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(v -> finish());
            L.getInstance().load(mImages.get(position), image);
            // The page fills the pager; destroyItem removes this same view when it leaves the
            // pager's cache.
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
