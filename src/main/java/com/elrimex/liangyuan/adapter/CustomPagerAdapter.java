package com.elrimex.liangyuan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The gift dialog's pages (one fragment per eight gifts).
 */
public class CustomPagerAdapter extends MyPagerAdapter {

    public CustomPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
