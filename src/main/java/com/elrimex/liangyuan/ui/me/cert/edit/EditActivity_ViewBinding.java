/*
 * Connects each of the eighteen view fields of EditActivity to the view with the matching id, and
 * clears them again on unbind. Each lookup checks the view against the field's type and reports
 * the given field description if the id cannot be found. unbind reverses the same eighteen
 * assignments.
 */
package com.elrimex.liangyuan.ui.me.cert.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class EditActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound; it is set to null by unbind, which marks the binding as cleared.
     */
    private EditActivity target;

    @UiThread
    public EditActivity_ViewBinding(EditActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditActivity_ViewBinding(EditActivity target, View source) {
        this.target = target;

        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.nv_content = Utils.findRequiredViewAsType(source, R.id.nv_content, "field 'nv_content'", NestedScrollView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
        target.ll_academic = Utils.findRequiredViewAsType(source, R.id.ll_academic, "field 'll_academic'", LinearLayout.class);
        target.tv_academic = Utils.findRequiredViewAsType(source, R.id.tv_academic, "field 'tv_academic'", TextView.class);
        target.tv_what = Utils.findRequiredViewAsType(source, R.id.tv_what, "field 'tv_what'", TextView.class);
        target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
        target.tv_why = Utils.findRequiredViewAsType(source, R.id.tv_why, "field 'tv_why'", TextView.class);
        target.iv_example_1 = Utils.findRequiredViewAsType(source, R.id.iv_example_1, "field 'iv_example_1'", ImageView.class);
        target.iv_example_2 = Utils.findRequiredViewAsType(source, R.id.iv_example_2, "field 'iv_example_2'", ImageView.class);
        target.tv_example_1 = Utils.findRequiredViewAsType(source, R.id.tv_example_1, "field 'tv_example_1'", TextView.class);
        target.tv_example_2 = Utils.findRequiredViewAsType(source, R.id.tv_example_2, "field 'tv_example_2'", TextView.class);
        target.bt_none = Utils.findRequiredViewAsType(source, R.id.bt_none, "field 'bt_none'", Button.class);
        target.bt_plan = Utils.findRequiredViewAsType(source, R.id.bt_plan, "field 'bt_plan'", Button.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        // mList is bound to R.id.list, an id that does not match the field's name.
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.bt_ok = Utils.findRequiredViewAsType(source, R.id.bt_ok, "field 'bt_ok'", Button.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields, so the check above catches any later call.
        this.target = null;

        // Clears every field set in the constructor so the activity keeps no references to its
        // views.
        target.ll_root = null;
        target.nv_content = null;
        target.toolbar = null;
        target.ll_academic = null;
        target.tv_academic = null;
        target.tv_what = null;
        target.et_desc = null;
        target.tv_why = null;
        target.iv_example_1 = null;
        target.iv_example_2 = null;
        target.tv_example_1 = null;
        target.tv_example_2 = null;
        target.bt_none = null;
        target.bt_plan = null;
        target.tv_hint = null;
        target.mList = null;
        target.bt_ok = null;
        target.tv_status = null;
    }

}
