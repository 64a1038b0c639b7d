/*
 * Shows a ViewPager with exactly one page, a HeartFragment built with mode argument 1.
 * bindPresenter returns null, so the activity runs no presenter of its own; all list loading
 * happens inside the fragment.
 */
package com.elrimex.liangyuan.ui.message.heart;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.adapter.MyPagerAdapter;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class HeartActivity extends BaseActivity {

    @BindView(R.id.vp_pager)
    ViewPager vp_pager;

    @Override
    protected int bindLayout() {
        return R.layout.activity_message_heart;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        List<Fragment> fragments = new ArrayList<>();
        // Mode 1 makes each row refer to the sender, turns off swipe-to-delete and gates rows past
        // the first behind VIP.
        fragments.add(HeartFragment.getInstance(1));
        vp_pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
    }

}
