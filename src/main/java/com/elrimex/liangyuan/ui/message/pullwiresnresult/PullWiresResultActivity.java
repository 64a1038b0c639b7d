/*
 * Shows one QxListUser entry passed in by the launching Intent and lets the user confirm it.
 * onViewInit reads the first stored Settings row from Realm for the content text, takes the
 * "qxListUser" and "type" extras, and picks one of two panels from the entry's q_status. A tap on
 * the submit panel sends the entry's q_id to the presenter. The reply comes back through
 * setUserConfirmqx, which swaps the panels and shows the update time, or through onError, which
 * shows the message.
 */
package com.elrimex.liangyuan.ui.message.pullwiresnresult;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.QxListUser;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.result.UserConfirmqxResult;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class PullWiresResultActivity extends BaseActivity<PullWiresResultContract.View, PullWiresResultPresenter> implements PullWiresResultContract.View {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.pull_wires_result_name)
    TextView pullWiresResultName;
    @BindView(R.id.pull_wires_result_submint)
    RelativeLayout pullWiresResultSubmint;
    @BindView(R.id.pull_wires_result_submint_result_time)
    TextView pullWiresResultSubmintResultTime;
    @BindView(R.id.pull_wires_result_submint_result_phone)
    TextView pullWiresResultSubmintResultPhone;
    @BindView(R.id.pull_wires_result_submint_result)
    RelativeLayout pullWiresResultSubmintResult;
    @BindView(R.id.pull_wires_result_content)
    TextView pullWiresResultContent;
    private Settings settings;
    /**
     * Read from the "qxListUser" Serializable extra. When it is null, the name and both panels
     * keep their layout defaults and a tap on the submit panel sends nothing.
     */
    private QxListUser qxListUser;
    private int type;

    @Override
    public void onError(Throwable e) {
        // Shows the error message with the T2 error style and leaves the panels unchanged, so the
        // submit panel is still there to tap again.
        T2.getInstance().show(e.getMessage(), T2.ERR);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_pull_wires_result;
    }

    @Override
    protected PullWiresResultPresenter bindPresenter() {
        return new PullWiresResultPresenter(this);
    }

    @Override
    protected void onViewInit() {
        // The content text comes from the first Settings row stored in Realm, not from the Intent.
        settings = App.realm.where(Settings.class).findFirst();
        pullWiresResultContent.setText(settings.getWc_qx_content2());
        qxListUser = (QxListUser) getIntent().getSerializableExtra("qxListUser");
        type = getIntent().getIntExtra("type", 0);
        initToolBar(toolbar);
        mActionBar.reset()
                .setTitle("牵线确认")
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        if (qxListUser != null){
            pullWiresResultName.setText(qxListUser.getU_name());
            // The two panels are exclusive. Status "3" hides the submit panel and shows the result
            // panel. Any other status, including null (since "3".equals(null) is false), shows the
            // submit panel instead.
            pullWiresResultSubmint.setVisibility("3".equals(qxListUser.getQ_status()) ? View.GONE : View.VISIBLE);
            pullWiresResultSubmintResult.setVisibility("3".equals(qxListUser.getQ_status()) ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void setUserConfirmqx(UserConfirmqxResult userConfirmqxResult) {
        // A successful confirmation gives the same panel state as status "3", with the time taken
        // from the result's q_updatetime.
        pullWiresResultSubmint.setVisibility(View.GONE);
        pullWiresResultSubmintResult.setVisibility(View.VISIBLE);
        pullWiresResultSubmintResultTime.setText(userConfirmqxResult.getQ_updatetime());
    }

    /**
     * Both the submit panel and the phone text are routed here by their ids. Only the submit id
     * has a case; the phone id goes to the default branch.
     */
    @OnClick({R.id.pull_wires_result_submint, R.id.pull_wires_result_submint_result_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pull_wires_result_submint:
                if (qxListUser != null){
                    // The reply arrives later, through setUserConfirmqx or onError, as driven by
                    // the presenter's request callbacks.
                    getPresenter().getUserConfirmqx(qxListUser.getQ_id());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick method to this activity's views. It
        // runs after super.onCreate.
        ButterKnife.bind(this);
    }
}
