/*
 * Binds three views from a SingleEditorActivity layout into that activity's fields and clears them
 * again in unbind. A binding must be created after the layout is set, and it can be unbound only
 * once.
 */
package com.elrimex.liangyuan.ui.me.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class SingleEditorActivity_ViewBinding implements Unbinder {
    private SingleEditorActivity target;

    @UiThread
    public SingleEditorActivity_ViewBinding(SingleEditorActivity target) {
        // Searches the window's decor view, so the content view must already be set or the
        // required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleEditorActivity_ViewBinding(SingleEditorActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is the wrong type, and the quoted
        // field name appears in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
        target.mEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", EditText.class);
        target.mEditorSingle = Utils.findRequiredViewAsType(source, R.id.editor_single, "field 'mEditorSingle'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleEditorActivity target = this.target;
        // The target is nulled on the first unbind, so a second call throws here instead of
        // silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mEditor = null;
        target.mEditorSingle = null;
    }
}
