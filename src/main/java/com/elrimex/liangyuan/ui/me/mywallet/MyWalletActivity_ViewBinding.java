/*
 * Connects MyWalletActivity's annotated fields and click handler to views in its layout, and
 * undoes the link later. The constructor looks up each view by id, with the decor view as the root
 * when no root is given, and assigns it to the matching field. Only the records row gets a
 * listener, which calls onViewClicked. unbind clears the fields and that listener, and can run
 * only once.
 */
package com.elrimex.liangyuan.ui.me.mywallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.LightActionBar;
import com.elrimex.liangyuan.view.NoFocusRecyclerView;

public class MyWalletActivity_ViewBinding implements Unbinder {
    private MyWalletActivity target;

    /**
     * The records row is kept here so unbind can remove its click listener after the activity
     * fields are cleared.
     */
    private View recordsView;

    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, with the text here naming
        // the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.activity_mywallet_records, "field 'activityMywalletRecords' and method 'onViewClicked'");
        target.activityMywalletRecords = Utils.castView(view, R.id.activity_mywallet_records, "field 'activityMywalletRecords'", LinearLayout.class);
        recordsView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first click's
        // handling is done, so quick repeat taps do not open the records screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each lookup checks both that the view exists and that it is the expected type, and
        // throws if either check fails.
        target.activityMywalletUBean = Utils.findRequiredViewAsType(source, R.id.activity_mywallet_u_bean, "field 'activityMywalletUBean'", TextView.class);
        target.activityMywalletRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_mywallet_recyclerview, "field 'activityMywalletRecyclerview'", NoFocusRecyclerView.class);
        target.activityMywalletWcBeanDesc = Utils.findRequiredViewAsType(source, R.id.activity_mywallet_wc_bean_desc, "field 'activityMywalletWcBeanDesc'", TextView.class);
        target.activityMywalletScroll = Utils.findRequiredViewAsType(source, R.id.activity_mywallet_scroll, "field 'activityMywalletScroll'", NestedScrollView.class);
        target.activityMywalletActionbar = Utils.findRequiredViewAsType(source, R.id.activity_mywallet_actionbar, "field 'activityMywalletActionbar'", FrameLayout.class);
        target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", LightActionBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWalletActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityMywalletRecords = null;
        target.activityMywalletUBean = null;
        target.activityMywalletRecyclerview = null;
        target.activityMywalletWcBeanDesc = null;
        target.activityMywalletScroll = null;
        target.activityMywalletActionbar = null;
        target.actionbar = null;

        // The listener is removed so the view no longer holds a reference to the activity through
        // the click handler.
        recordsView.setOnClickListener(null);
        recordsView = null;
    }
}
