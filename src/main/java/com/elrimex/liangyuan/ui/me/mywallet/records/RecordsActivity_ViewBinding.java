/*
 * Binds the three views that RecordsActivity uses (a TabLayout, a back ImageView and a ViewPager)
 * to its fields through Butter Knife, and clears them again on unbind. The one-argument
 * constructor searches the activity's window decor view. The two-argument constructor searches
 * whatever root view it is given.
 */
package com.elrimex.liangyuan.ui.me.mywallet.records;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;

public class RecordsActivity_ViewBinding implements Unbinder {
    private RecordsActivity target;

    @UiThread
    public RecordsActivity_ViewBinding(RecordsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordsActivity_ViewBinding(RecordsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so a layout missing
        // any of these three ids fails when binding, not later.
        target.activityRecordsTab = Utils.findRequiredViewAsType(source, R.id.activity_records_tab, "field 'activityRecordsTab'", TabLayout.class);
        target.activityRecordsBack = Utils.findRequiredViewAsType(source, R.id.activity_records_back, "field 'activityRecordsBack'", ImageView.class);
        target.activityRecordsPager = Utils.findRequiredViewAsType(source, R.id.activity_records_pager, "field 'activityRecordsPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordsActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.activityRecordsTab = null;
        target.activityRecordsBack = null;
        target.activityRecordsPager = null;
    }
}
