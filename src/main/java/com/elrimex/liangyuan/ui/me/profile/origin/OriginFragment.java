/*
 * Shows and edits four profile values (home rank and the parents' situation, economy and health)
 * for the first User stored in Realm. onViewInit loads the values, sets each label to "查看" when a
 * value exists or to empty otherwise, and makes each row open an editor activity with the current
 * value and a request code. onActivityResult maps that code back to a parameter name, stores and
 * relabels the returned value, and hands that single key/value pair to OriginPresenter. The
 * outcome comes back through onCommitSuccess or onError as a toast.
 */
package com.elrimex.liangyuan.ui.me.profile.origin;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseFragment;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.me.profile.MultiEditorActivity;
import com.elrimex.liangyuan.ui.me.profile.SingleEditorActivity;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.AutoTextView;

public class OriginFragment extends BaseFragment<OriginContract.View, OriginPresenter> implements OriginContract.View {
  
  /**
   * Parameter names, sent both to the editor as the "key" extra and to the server as the name of
   * the field being changed.
   */
  public static final String KEY_PARENT_SITUATION = "parents_situation";
  public static final String KEY_ECONOMY = "parents_economy";
  public static final String KEY_INSURANCE = "parents_health";
  public static final String KEY_RANK = "home_rand";
  
  /**
   * Request codes that let onActivityResult tell which row's editor returned. They must stay
   * distinct.
   */
  private static final int REQUEST_PARENT_SITUATION = 0;
  private static final int REQUEST_ECONOMY = 1;
  private static final int REQUEST_INSURANCE = 2;
  private static final int REQUEST_RANK = 3;
  @BindView(R.id.tv_rank)
  AutoTextView tvRank;
  @BindView(R.id.ll_rank)
  LinearLayout llRank;
  @BindView(R.id.tv_parent_state)
  AutoTextView tvParentState;
  @BindView(R.id.ll_parent_state)
  LinearLayout llParentState;
  @BindView(R.id.tv_economy)
  AutoTextView tvEconomy;
  @BindView(R.id.ll_economy)
  LinearLayout llEconomy;
  @BindView(R.id.tv_parent_insurance)
  AutoTextView tvParentInsurance;
  @BindView(R.id.ll_parent_insurance)
  LinearLayout llParentInsurance;
  /**
   * Cached values, updated from each editor result so that the next editor launch opens with the
   * latest value rather than the one read at startup.
   */
  private User user;
  private String homeRand;
  private String parentsEconomy;
  private String parentsHealth;
  private String parentsSituation;
  /**
   * Parameter name of the latest result. It is reset on each call before the switch.
   */
  private String key;
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed edits return here, so nothing is saved and data is not read.
    if (resultCode != Activity.RESULT_OK)
      return;
    key = "";
    // Editors return the edited text under "value", the same extra name used to send the starting
    // value.
    String info = data.getStringExtra("value");
    switch (requestCode) {
      case REQUEST_PARENT_SITUATION:
        key = KEY_PARENT_SITUATION;
        parentsSituation = info;
        // The label never shows the text itself, only whether one is set; an empty result clears
        // it.
        tvParentState.setText(TextUtils.isEmpty(info) ? "" : "查看");
        break;
      
      case REQUEST_ECONOMY:
        key = KEY_ECONOMY;
        parentsEconomy = info;
        tvEconomy.setText(TextUtils.isEmpty(info) ? "" : "查看");
        break;
      
      case REQUEST_INSURANCE:
        key = KEY_INSURANCE;
        parentsHealth = info;
        tvParentInsurance.setText(TextUtils.isEmpty(info) ? "" : "查看");
        break;
      
      case REQUEST_RANK:
        key = KEY_RANK;
        homeRand = info;
        tvRank.setText(TextUtils.isEmpty(info) ? "" : "查看");
        break;
    }
    // Only the changed field is sent here; the presenter adds the user and client parameters.
    HttpParams params = new HttpParams(key, info);
    getPresenter().doCommit(params);
  }
  
  @Override
  public void onError(Throwable e) {
    // The toast shows the throwable's message unchanged.
    T2.getInstance().show(e.getMessage(), Toast.LENGTH_LONG);
  }
  
  @Override
  protected int bindLayout() {
    return R.layout.fragment_origin;
  }
  
  @Override
  protected OriginPresenter bindPresenter() {
    return new OriginPresenter(this);
  }
  
  @Override
  protected void onViewInit() {
    initData();
    initListener();
  }
  
  private void initListener() {
    // Rank opens SingleEditorActivity, while the three parent fields open MultiEditorActivity.
    // Each lambda reads the cached field at click time, so values edited earlier in the same
    // session appear in the editor.
    llRank.setOnClickListener(
        v -> launchSingleEditor(R.string.hint_rank,
            KEY_RANK,
            homeRand, REQUEST_RANK));
    llParentState.setOnClickListener(
        v -> launchMultiEditor(R.string.hint_parent_state,
            KEY_PARENT_SITUATION,
            parentsSituation, REQUEST_PARENT_SITUATION));
    llEconomy.setOnClickListener(
        v -> launchMultiEditor(R.string.hint_parent_economy,
            KEY_ECONOMY,
            parentsEconomy, REQUEST_ECONOMY));
    llParentInsurance.setOnClickListener(
        v -> launchMultiEditor(R.string.hint_parent_insurance,
            KEY_INSURANCE,
            parentsHealth, REQUEST_INSURANCE));
  }
  
  private void initData() {
    // Reads whichever User Realm returns first. The four values and their labels come from that
    // record once per view init.
    user = App.realm.where(User.class).findFirst();
    homeRand = user.realmGet$u_home_rand();
    parentsEconomy = user.realmGet$ui_parents_economy();
    parentsSituation = user.realmGet$ui_parents_situation();
    parentsHealth = user.realmGet$ui_parents_health();
    tvRank.setText(TextUtils.isEmpty(homeRand) ? "" : "查看");
    tvParentState.setText(TextUtils.isEmpty(parentsSituation) ? "" : "查看");
    tvEconomy.setText(TextUtils.isEmpty(parentsEconomy) ? "" : "查看");
    tvParentInsurance.setText(TextUtils.isEmpty(parentsHealth) ? "" : "查看");
  }
  
  @Override
  public void onCommitSuccess() {
    T2.getInstance().show(R.string.toast_edit_success, Toast.LENGTH_LONG);
  }
  
  
  /**
   * The title is passed as a string resource id rather than text, and the result returns to
   * onActivityResult under requestCode.
   */
  private void launchSingleEditor(@StringRes int title, String key, String value, int requestCode) {
    Intent intent = new Intent(getContext(), SingleEditorActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("key", key);
    intent.putExtra("value", value);
    startActivityForResult(intent, requestCode);
  }
  
  /**
   * Uses the same extras as launchSingleEditor; only the target activity differs.
   */
  private void launchMultiEditor(@StringRes int title, String key, String value, int requestCode) {
    Intent intent = new Intent(getContext(), MultiEditorActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("key", key);
    intent.putExtra("value", value);
    startActivityForResult(intent, requestCode);
  }
}
