/*
 * Hosts one MyHeartFragment, created with which set to 1, as the only page of a ViewPager. The
 * activity supplies just its layout and builds no presenter of its own.
 */
package com.elrimex.liangyuan.ui.message.myheart;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.adapter.MyPagerAdapter;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MyHeartActivity extends BaseActivity {

    @BindView(R.id.vp_pager)
    ViewPager vp_pager;

    @Override
    protected int bindLayout() {
        return R.layout.activity_message_heart;
    }

    @Override
    protected BasePresenter bindPresenter() {
        // No presenter here, because every request for this screen goes through the fragment's own
        // presenter.
        return null;
    }

    @Override
    protected void onViewInit() {
        List<Fragment> mFragmentList = new ArrayList<>();

        mFragmentList.add(MyHeartFragment.getInstance(1));

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragmentList);

        vp_pager.setAdapter(adapter);
    }
}
