/*
 * Builds a two-page pager of SingleListFragment pages and ties a tab strip to it. Each page learns
 * its position from a "type" argument, and one flag chooses both the pages' gift mode and the tab
 * titles. onError ignores every error it gets.
 */
package com.elrimex.liangyuan.ui.me.mywallet.records;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.adapter.MyPagerAdapter;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.ui.singlelist.SingleListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Two tabs of SingleListFragment: with "isGigt" the gifts received (type "1") and sent ("2"),
 * otherwise the bean records, income ("1") and spending ("2").
 */
public class RecordsActivity extends BaseActivity<RecordsContract.View, RecordsPresenter> implements RecordsContract.View {

    TabLayout activityRecordsTab;
    ImageView activityRecordsBack;
    ViewPager activityRecordsPager;

    @Override
    protected int bindLayout() {
        return R.layout.activity_records;
    }

    @Override
    protected RecordsPresenter bindPresenter() {
        return new RecordsPresenter(this);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    protected void onViewInit() {
        // The extra defaults to false, so an intent without it shows the second pair of titles.
        boolean isGigt = getIntent().getBooleanExtra("isGigt", false);
        int[] titles = isGigt ? new int[]{R.string.me_tab_gift_received, R.string.me_tab_gift_sent}
                : new int[]{R.string.me_tab_records_in, R.string.me_tab_records_out};
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            Bundle args = new Bundle();
            // Pages are numbered from 1: index 0 gets "1" and index 1 gets "2".
            args.putString("type", String.valueOf(i + 1));
            args.putBoolean("isGigt", isGigt);
            SingleListFragment fragment = new SingleListFragment();
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        activityRecordsPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles are set only after
        // this call; titles set earlier would be lost.
        activityRecordsTab.setupWithViewPager(activityRecordsPager);
        for (int i = 0; i < titles.length; i++) {
            // The adapter has two pages, matching titles.length, so getTabAt finds a tab for each
            // index.
            activityRecordsTab.getTabAt(i).setText(titles[i]);
        }
        // The back icon just closes the screen.
        activityRecordsBack.setOnClickListener(v -> finish());
    }
}
