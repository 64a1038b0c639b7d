/*
 * Binds the publish screen's toolbar, list, character counter, text input and topic label to
 * fields of PublishActivity through ButterKnife. The constructor looks each view up by id and
 * stores it on the activity, and unbind sets those fields back to null. The binding must be
 * created after the layout is set, and unbind may run only once.
 */
package com.elrimex.liangyuan.ui.dynamic.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent from the layout or the view is not of the given
    // class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActivity target = this.target;
    // target is cleared on the first unbind, so a second unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rv_list = null;
    target.tv_count = null;
    target.et_content = null;
    target.tv_topic = null;
  }
}
