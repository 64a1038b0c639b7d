/*
 * Sets up the profile toolbar and then a four-page pager. The tab titles come from TITLES by
 * index, so the fragment list and TITLES must keep the same length and order. start always passes
 * false for the extra, and no presenter is used.
 */
package com.elrimex.liangyuan.ui.me.profile;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.adapter.MyPagerAdapter;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.ui.me.profile.advance.AdvanceFragment;
import com.elrimex.liangyuan.ui.me.profile.origin.OriginFragment;
import com.elrimex.liangyuan.ui.me.profile.other.OtherFragment;
import com.elrimex.liangyuan.ui.me.profile.self.SelfFragment;
import com.elrimex.liangyuan.view.ImmerseToolBar;

import java.util.Arrays;
import java.util.List;

/**
 * The user's own profile in four tabs: basic data, partner wishes, family background and advanced
 * data. Each fragment edits and commits its own fields. The "boolean" extra makes the basic-data
 * tab open the photo picker at once (a photo that failed review).
 */
public class ProfileActivity extends BaseActivity {

    /**
     * One title per page, matched by position to the fragment list below.
     */
    private static final int[] TITLES = {R.string.hint_basic, R.string.hint_edit_mate, R.string.hint_self_info_origin_family, R.string.hint_self_info_advance};

    public static void start(Context context) {
        context.startActivity(new Intent(context, ProfileActivity.class).putExtra("boolean", false));
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_profile;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        initToolBar((ImmerseToolBar) findViewById(R.id.toolbar));
        // The left icon acts as the back button.
        mActionBar.reset()
                .setTitle(R.string.me_title_profile)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());
        // Arrays.asList gives a fixed-size list, which is enough because the pages never change.
        // The extra defaults to false when absent.
        List<Fragment> fragments = Arrays.asList(SelfFragment.getNewInstance(getIntent().getBooleanExtra("boolean", false)),
                new OtherFragment(), new OriginFragment(), AdvanceFragment.getNewInstance());
        ViewPager pager = (ViewPager) findViewById(R.id.vp_pager);
        // A limit of size minus one, here 3, keeps every other page alive, so no page's view is
        // torn down while another page is shown.
        pager.setOffscreenPageLimit(fragments.size() - 1);
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
        TabLayout tabs = (TabLayout) findViewById(R.id.tab);
        // The tabs are rebuilt from the adapter here, so the titles are applied only after this
        // call.
        tabs.setupWithViewPager(pager);
        for (int i = 0; i < TITLES.length; i++) {
            // getTabAt(i) finds a tab for i from 0 to 3 because the adapter has four pages.
            tabs.getTabAt(i).setText(TITLES[i]);
        }
    }
}
