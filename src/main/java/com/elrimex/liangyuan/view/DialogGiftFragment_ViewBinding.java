/*
 * Binds the gift dialog fragment's recycler field to its view by id when it is built, and clears
 * that field again on unbind. Unbind runs only once: it nulls the stored target, so a second call
 * throws.
 */
package com.elrimex.liangyuan.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;

public class DialogGiftFragment_ViewBinding implements Unbinder {
    private DialogGiftFragment target;

    @UiThread
    public DialogGiftFragment_ViewBinding(DialogGiftFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or it is not a
        // RecyclerView; the quoted field name goes into that error message.
        target.fragmentDialoggiftRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_dialoggift_recycler, "field 'fragmentDialoggiftRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogGiftFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentDialoggiftRecycler = null;
    }
}
