/*
 * Connects DetailActivity's layout to its fields and click handlers with Butter Knife. The
 * constructor looks up each view by id under a root view, casts it to the type the activity's
 * field expects, and assigns it directly onto the activity. Ten clickable views also get a
 * DebouncingOnClickListener that forwards to a method on the activity, and each of those views is
 * remembered in a private field of this object. unbind reverses both steps, clearing the
 * activity's view fields and detaching the ten listeners, and it can succeed only once per
 * binding.
 */
package com.elrimex.liangyuan.ui.entry.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.NoScrollRecyclerView;
import com.elrimex.liangyuan.view.SquareImageView;
import com.elrimex.liangyuan.view.TagGroup;

/**
 * Creating an instance fills the activity's fields as a side effect, and the returned Unbinder is
 * the handle that later undoes it.
 */
public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks this binding as already cleared.
   */
  private DetailActivity target;

  /**
   * Each view that received a click listener is kept here so unbind can detach that exact
   * listener, whether or not the activity also holds a typed reference to it.
   */
  private View ivActionView;

  private View ivMapView;

  private View ivQuickContactView;

  private View mbPhoneView;

  private View wechatView;

  private View qqView;

  /**
   * ll_black, ll_report, ll_share and the contact-way edit view are never assigned to any activity
   * field, so these four private fields are the only references this class keeps to them.
   */
  private View blackView;

  private View reportView;

  private View shareView;

  private View contactWayEditView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window.
   * It has to run after the activity's content view is set; otherwise the required lookups find
   * nothing and throw.
   */
  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id absent from source makes its required lookup throw, and the quoted description names
   * the missing field or method in the message. A layout change that drops or renames one of these
   * ids therefore fails here, not later as a null field.
   */
  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    // Reused holder for each view that needs both a field and a listener. Every anonymous listener
    // below calls the final target and never reads view, so reassigning view between blocks does
    // not change what an earlier listener invokes.
    View view;
    // findRequiredViewAsType looks up and casts in one step, so a view whose real class does not
    // match the requested type raises an exception instead of leaving a wrongly typed field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.sl_refresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'sl_refresh'", SwipeRefreshLayout.class);
    target.nv_content = Utils.findRequiredViewAsType(source, R.id.nv_content, "field 'nv_content'", NestedScrollView.class);
    target.sv_image = Utils.findRequiredViewAsType(source, R.id.sv_image, "field 'sv_image'", SquareImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    // iv_online is requested as a TextView, and iv_bell later as a LinearLayout; the class named
    // in each call, not the prefix, is what the layout must provide.
    target.iv_online = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'iv_online'", TextView.class);
    target.tv_uid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tv_uid'", TextView.class);
    // ll_like uses the untyped lookup, as do ll_action, ivMapLine, ivQuickContactLine, rl_top_bar
    // and fl_more, so any View subclass with that id satisfies it.
    target.ll_like = Utils.findRequiredView(source, R.id.ll_like, "field 'll_like'");
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.text_like = Utils.findRequiredViewAsType(source, R.id.text_like, "field 'text_like'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.ll_desc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'll_desc'", LinearLayout.class);
    target.rv_family = Utils.findRequiredViewAsType(source, R.id.rv_family, "field 'rv_family'", RecyclerView.class);
    target.rv_advance = Utils.findRequiredViewAsType(source, R.id.rv_advance, "field 'rv_advance'", RecyclerView.class);
    target.rv_verified = Utils.findRequiredViewAsType(source, R.id.rv_verified, "field 'rv_verified'", RecyclerView.class);
    // The field tg_basic is filled from R.id.tl_basic, and tg_mate later from R.id.tl_mate, so
    // searching the layout by field name will not find these ids.
    target.tg_basic = Utils.findRequiredViewAsType(source, R.id.tl_basic, "field 'tg_basic'", TagGroup.class);
    target.rv_dynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rv_dynamic'", RecyclerView.class);
    target.iv_do_like = Utils.findRequiredViewAsType(source, R.id.iv_do_like, "field 'iv_do_like'", ImageView.class);
    target.tv_do_like = Utils.findRequiredViewAsType(source, R.id.tv_do_like, "field 'tv_do_like'", TextView.class);
    target.ll_do_like = Utils.findRequiredViewAsType(source, R.id.ll_do_like, "field 'll_do_like'", LinearLayout.class);
    target.ll_action = Utils.findRequiredView(source, R.id.ll_action, "field 'll_action'");
    target.fl_action = Utils.findRequiredViewAsType(source, R.id.fl_action, "field 'fl_action'", FrameLayout.class);
    target.iv_fl_dislike = Utils.findRequiredViewAsType(source, R.id.iv_fl_dislike, "field 'iv_fl_dislike'", ImageView.class);
    target.iv_fl_like = Utils.findRequiredViewAsType(source, R.id.iv_fl_like, "field 'iv_fl_like'", ImageView.class);
    target.tv_blank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tv_blank'", TextView.class);
    target.tv_say = Utils.findRequiredViewAsType(source, R.id.tv_say, "field 'tv_say'", TextView.class);
    target.ll_mate = Utils.findRequiredViewAsType(source, R.id.ll_mate, "field 'll_mate'", LinearLayout.class);
    target.tg_mate = Utils.findRequiredViewAsType(source, R.id.tl_mate, "field 'tg_mate'", TagGroup.class);
    target.iv_bell = Utils.findRequiredViewAsType(source, R.id.iv_bell, "field 'iv_bell'", LinearLayout.class);
    target.iv_bell_iamge = Utils.findRequiredViewAsType(source, R.id.iv_bell_iamge, "field 'iv_bell_iamge'", ImageView.class);
    target.iv_bell_text = Utils.findRequiredViewAsType(source, R.id.iv_bell_text, "field 'iv_bell_text'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvMarriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage, "field 'tvMarriage'", TextView.class);
    target.tvWishMarriage = Utils.findRequiredViewAsType(source, R.id.tv_wish_marriage, "field 'tvWishMarriage'", TextView.class);
    target.icId = Utils.findRequiredViewAsType(source, R.id.ic_id, "field 'icId'", ImageView.class);
    target.icAcademic = Utils.findRequiredViewAsType(source, R.id.ic_academic, "field 'icAcademic'", ImageView.class);
    target.icCar = Utils.findRequiredViewAsType(source, R.id.ic_car, "field 'icCar'", ImageView.class);
    target.icHouse = Utils.findRequiredViewAsType(source, R.id.ic_house, "field 'icHouse'", ImageView.class);
    target.tvAdvanceCount = Utils.findRequiredViewAsType(source, R.id.tv_advance_count, "field 'tvAdvanceCount'", TextView.class);
    // For views that are both fields and click targets, lookup and cast are split.
    // findRequiredView fetches the raw view once, castView types it for the activity's field, and
    // that same raw reference is stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_action, "field 'ivAction' and method 'showActionMenu'");
    target.ivAction = Utils.castView(view, R.id.iv_action, "field 'ivAction'", ImageView.class);
    ivActionView = view;
    // The debouncing listener disables clicks, posts a re-enable to the view, and only then calls
    // doClick. A burst of taps arriving before that posted re-enable runs therefore reaches
    // showActionMenu only once. The enabled flag is shared by all such listeners, so a tap on
    // another bound view in that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showActionMenu();
      }
    });
    // The iv_map view is typed as a LinearLayout despite its prefix. Its clicks go to
    // quickCOntact, which is a separate method from the quickContact wired to iv_quick_contact
    // below.
    view = Utils.findRequiredView(source, R.id.iv_map, "field 'ivMap' and method 'quickCOntact'");
    target.ivMap = Utils.castView(view, R.id.iv_map, "field 'ivMap'", LinearLayout.class);
    ivMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quickCOntact();
      }
    });
    // The divider views ivMapLine and ivQuickContactLine are bound only as fields and get no
    // listener.
    target.ivMapLine = Utils.findRequiredView(source, R.id.iv_map_line, "field 'ivMapLine'");
    view = Utils.findRequiredView(source, R.id.iv_quick_contact, "field 'ivQuickContact' and method 'quickContact'");
    target.ivQuickContact = Utils.castView(view, R.id.iv_quick_contact, "field 'ivQuickContact'", LinearLayout.class);
    ivQuickContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quickContact();
      }
    });
    target.ivQuickContactLine = Utils.findRequiredView(source, R.id.iv_quick_contact_line, "field 'ivQuickContactLine'");
    target.user_detail_dzh = Utils.findRequiredViewAsType(source, R.id.user_detail_dzh, "field 'user_detail_dzh'", LinearLayout.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'ivChat'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.llAdvance = Utils.findRequiredViewAsType(source, R.id.ll_advance, "field 'llAdvance'", LinearLayout.class);
    target.tvAdvance = Utils.findRequiredViewAsType(source, R.id.tv_advance, "field 'tvAdvance'", TextView.class);
    target.btnLookAdvance = Utils.findRequiredViewAsType(source, R.id.btn_look_advance, "field 'btnLookAdvance'", Button.class);
    target.btnUpgradeMember = Utils.findRequiredViewAsType(source, R.id.btn_upgrade_member, "field 'btnUpgradeMember'", Button.class);
    target.tvHintUpgrade = Utils.findRequiredViewAsType(source, R.id.tv_hint_upgrade, "field 'tvHintUpgrade'", TextView.class);
    target.llAdvanceHide = Utils.findRequiredViewAsType(source, R.id.ll_advance_hide, "field 'llAdvanceHide'", LinearLayout.class);
    target.llAdvanceShow = Utils.findRequiredViewAsType(source, R.id.ll_advance_show, "field 'llAdvanceShow'", LinearLayout.class);
    target.rl_top_bar = Utils.findRequiredView(source, R.id.rl_top_bar, "field 'rl_top_bar'");
    target.fl_more = Utils.findRequiredView(source, R.id.fl_more, "field 'fl_more'");
    target.user_detail_forbidden = Utils.findRequiredViewAsType(source, R.id.user_detail_forbidden, "field 'user_detail_forbidden'", ImageView.class);
    target.activity_user_detail_contact_way = Utils.findRequiredViewAsType(source, R.id.activity_user_detail_contact_way, "field 'activity_user_detail_contact_way'", LinearLayout.class);
    // The three contact-way text views and the four listener-only views below all route to the
    // single onClick(View) and pass it the clicked view. onClick must therefore tell them apart by
    // the view it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.activity_user_detail_contact_way_mbphone, "field 'activity_user_detail_contact_way_mbphone' and method 'onClick'");
    target.activity_user_detail_contact_way_mbphone = Utils.castView(view, R.id.activity_user_detail_contact_way_mbphone, "field 'activity_user_detail_contact_way_mbphone'", TextView.class);
    mbPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_user_detail_contact_way_wechat, "field 'activity_user_detail_contact_way_wechat' and method 'onClick'");
    target.activity_user_detail_contact_way_wechat = Utils.castView(view, R.id.activity_user_detail_contact_way_wechat, "field 'activity_user_detail_contact_way_wechat'", TextView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_user_detail_contact_way_qq, "field 'activity_user_detail_contact_way_qq' and method 'onClick'");
    target.activity_user_detail_contact_way_qq = Utils.castView(view, R.id.activity_user_detail_contact_way_qq, "field 'activity_user_detail_contact_way_qq'", TextView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.self_gift_num = Utils.findRequiredViewAsType(source, R.id.self_gift_num, "field 'self_gift_num'", TextView.class);
    target.self_gift = Utils.findRequiredViewAsType(source, R.id.self_gift, "field 'self_gift'", NoScrollRecyclerView.class);
    // These ids are looked up only to attach a listener. Their descriptions mention only the
    // method because no activity field receives them.
    view = Utils.findRequiredView(source, R.id.ll_black, "method 'onClick'");
    blackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report, "method 'onClick'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_user_detail_contact_way_edit, "method 'onClick'");
    contactWayEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled the activity holds no view references, so activity code that
    // reads any of them after unbind gets null.
    target.toolbar = null;
    target.sl_refresh = null;
    target.nv_content = null;
    target.sv_image = null;
    target.tv_name = null;
    target.iv_vip = null;
    target.iv_online = null;
    target.tv_uid = null;
    target.ll_like = null;
    target.iv_like = null;
    target.tv_like = null;
    target.text_like = null;
    target.tv_desc = null;
    target.tv_location = null;
    target.tv_intro = null;
    target.ll_desc = null;
    target.rv_family = null;
    target.rv_advance = null;
    target.rv_verified = null;
    target.tg_basic = null;
    target.rv_dynamic = null;
    target.iv_do_like = null;
    target.tv_do_like = null;
    target.ll_do_like = null;
    target.ll_action = null;
    target.fl_action = null;
    target.iv_fl_dislike = null;
    target.iv_fl_like = null;
    target.tv_blank = null;
    target.tv_say = null;
    target.ll_mate = null;
    target.tg_mate = null;
    target.iv_bell = null;
    target.iv_bell_iamge = null;
    target.iv_bell_text = null;
    target.tvIncome = null;
    target.tvMarriage = null;
    target.tvWishMarriage = null;
    target.icId = null;
    target.icAcademic = null;
    target.icCar = null;
    target.icHouse = null;
    target.tvAdvanceCount = null;
    target.ivAction = null;
    target.ivMap = null;
    target.ivMapLine = null;
    target.ivQuickContact = null;
    target.ivQuickContactLine = null;
    target.user_detail_dzh = null;
    target.ivChat = null;
    target.iv_back = null;
    target.llAdvance = null;
    target.tvAdvance = null;
    target.btnLookAdvance = null;
    target.btnUpgradeMember = null;
    target.tvHintUpgrade = null;
    target.llAdvanceHide = null;
    target.llAdvanceShow = null;
    target.rl_top_bar = null;
    target.fl_more = null;
    target.user_detail_forbidden = null;
    target.activity_user_detail_contact_way = null;
    target.activity_user_detail_contact_way_mbphone = null;
    target.activity_user_detail_contact_way_wechat = null;
    target.activity_user_detail_contact_way_qq = null;
    target.self_gift_num = null;
    target.self_gift = null;

    // Each stored view drops its listener before its reference is cleared. Every listener captured
    // the activity, so a listener left attached would keep the activity reachable from a view that
    // outlives it.
    ivActionView.setOnClickListener(null);
    ivActionView = null;
    ivMapView.setOnClickListener(null);
    ivMapView = null;
    ivQuickContactView.setOnClickListener(null);
    ivQuickContactView = null;
    mbPhoneView.setOnClickListener(null);
    mbPhoneView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    blackView.setOnClickListener(null);
    blackView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    contactWayEditView.setOnClickListener(null);
    contactWayEditView = null;
  }
}
