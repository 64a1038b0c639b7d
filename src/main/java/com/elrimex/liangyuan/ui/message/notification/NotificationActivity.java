/*
 * Shows the system-notification screen: a toolbar with a back arrow above a ViewPager whose only
 * page is a NotificationFragment for type 1. The inner PagerAdapter serves the pages from a list
 * by index. No presenter is bound here, so all loading happens inside the fragment.
 */
package com.elrimex.liangyuan.ui.message.notification;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.view.ImmerseToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 系统消息
  *
 */
public class NotificationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.vp_pager)
    ViewPager vp_pager;


    @Override
    protected int bindLayout() {
        return R.layout.activity_message_notification;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        // The toolbar is handed to the base class first, and the chain below then sets up
        // mActionBar, where the left icon calls onBackPressed.
        initToolBar(toolbar);
        mActionBar.reset().
                setTitle(R.string.title_notification).
                setLeftIcon(R.drawable.left).
                addLeftIconAction((v) -> onBackPressed());

        // The list holds one page, of type 1. The fragment later passes that type as "mode" to
        // NotificationDetailActivity, where 1 selects the system-notification title.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(NotificationFragment.getInstance(1));
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), fragments);
        vp_pager.setAdapter(adapter);


    }


    /**
     * getCount is the list size, so pager positions map one-to-one onto list entries.
     * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for that
     * position yet.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragments;

        private PagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }


}
