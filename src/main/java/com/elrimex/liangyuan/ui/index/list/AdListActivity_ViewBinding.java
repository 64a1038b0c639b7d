/*
 * Butter Knife binding that fills the activity's toolbar, refresh layout and list fields from the
 * decor view and sets them back to null on unbind. The constructor fails at once if a view is
 * missing or has the wrong type. Unbind runs only once; a second call throws
 * IllegalStateException.
 */
package com.elrimex.liangyuan.ui.index.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class AdListActivity_ViewBinding implements Unbinder {
    private AdListActivity target;

    @UiThread
    public AdListActivity_ViewBinding(AdListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdListActivity_ViewBinding(AdListActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
        target.sl_refresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'sl_refresh'", SwipeRefreshLayout.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdListActivity target = this.target;
        // Clearing target before the fields is what lets a repeated unbind be detected and
        // rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.sl_refresh = null;
        target.rv_list = null;
    }
}
