/*
 * Wires ImageActivity's views to its fields: the constructor finds each view by id under a source
 * view and stores it in the matching field, and unbind nulls those fields and drops the target, so
 * a second unbind throws.
 */
package com.elrimex.liangyuan.ui.entry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.SquareImageView;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target) {
    // With no source view given, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the named type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.tv_image = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tv_image'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", SquareImageView.class);
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.bt_next = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'bt_next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling the fields makes any later unbind fail at the check
    // above.
    this.target = null;

    target.toolbar = null;
    target.tv_image = null;
    target.iv_image = null;
    target.iv_clear = null;
    target.rv_list = null;
    target.bt_next = null;
  }
}
