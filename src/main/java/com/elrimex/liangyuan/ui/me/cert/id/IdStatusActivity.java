/*
 * Shows the stored user's ID certification state and routes into IdActivity for editing or
 * viewing. onViewInit reads the first Realm User and, by its ID status, reveals one of three
 * panels, or for status 3 opens IdActivity at once. Clicks on the fail and review panels open
 * IdActivity too. Every launch uses REQUEST_CODE, and onActivityResult finishes this screen on
 * RESULT_OK, or on cancel when status 3 opened IdActivity directly.
 */
package com.elrimex.liangyuan.ui.me.cert.id;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class IdStatusActivity extends BaseActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from IdActivity is passed on to this screen's caller, and the screen closes.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            setResult(RESULT_OK);
            finish();
        }
        //直接实名认证时点返回，直接finish
        if (resultCode == RESULT_CANCELED && mExtraData!=null && mExtraData.equals(EXTRA_DATA)) {
            // Only the status-3 branch sets mExtraData, and that branch shows no panel, so a
            // cancel from the other launches leaves this screen open.
            finish();
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_cert_id_status;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar.reset()
                .setTitle(R.string.hint_cert_id)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());

        // Expects a stored User; its fields drive every panel below.
        User user = App.realm.where(User.class).findFirst();
        // Status 1 shows the pass panel, 2 the review panel and 4 the fail panel, while 3 opens an
        // editable IdActivity with no images; any other value changes no visibility.
        switch (user.getIdStatus()) {
            case 1:
                ll_status_fail.setVisibility(View.GONE);
                ll_status_review.setVisibility(View.GONE);
                ll_status_pass.setVisibility(View.VISIBLE);
                loadPassStatus(user);
                break;

            case 2:
                ll_status_fail.setVisibility(View.GONE);
                ll_status_review.setVisibility(View.VISIBLE);
                ll_status_pass.setVisibility(View.GONE);
                loadReviewStatus(user);
                break;

            case 3:
                mExtraData = EXTRA_DATA;
                launchIdView(null, null, true, mExtraData);
                break;

            case 4:
                ll_status_fail.setVisibility(View.VISIBLE);
                ll_status_review.setVisibility(View.GONE);
                ll_status_pass.setVisibility(View.GONE);
                loadFailStatus(user);
                break;
        }
    }

    private void loadFailStatus(User user) {
        // The fail panel reopens IdActivity as editable, with the user's stored front and hand
        // images.
        ll_edit.setOnClickListener(v -> launchIdView(user.getIdFrontImage(), user.getIdHandImage(), true, null));
        // The ID type is one-based: type 1 reads index 0 of R.array.type.
        tv_fail_type.setText(getResources().getStringArray(R.array.type)[user.getIdType()-1]);
    }

    private void loadReviewStatus(User user) {
        // The review panel opens the same images read-only, with editable false.
        ll_check.setOnClickListener(v -> launchIdView(user.getIdFrontImage(), user.getIdHandImage(), false, null));
        tv_check_type.setText(getResources().getStringArray(R.array.type)[user.getIdType()-1]);
    }

    private void loadPassStatus(User user) {
        tv_pass_name.setText(user.getRealName());
        tv_pass_id.setText(user.getIdCode());
        tv_pass_type.setText(getResources().getStringArray(R.array.type)[user.getIdType()-1]);
        tv_pass_time.setText(user.getIdTime());
    }

    /**
     * Packs both image URLs, the edit flag and the extra marker under the keys front, hand,
     * boolean and data; the result returns to onActivityResult.
     */
    private void launchIdView(String frontUrl, String handUrl, boolean editable, String extra) {
        Intent intent = new Intent(this, IdActivity.class);
        intent.putExtra("front", frontUrl);
        intent.putExtra("hand", handUrl);
        intent.putExtra("boolean", editable);
        intent.putExtra("data", extra);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @BindView(R.id.toolbar) ImmerseToolBar toolbar;
    @BindView(R.id.ll_status_fail) LinearLayout ll_status_fail;
    @BindView(R.id.ll_status_review) LinearLayout ll_status_review;
    @BindView(R.id.ll_status_pass) LinearLayout ll_status_pass;
    @BindView(R.id.ll_edit) LinearLayout ll_edit;
    @BindView(R.id.tv_fail_type) TextView tv_fail_type;
    @BindView(R.id.ll_check) LinearLayout ll_check;
    @BindView(R.id.tv_check_type) TextView tv_check_type;
    @BindView(R.id.tv_pass_name) TextView tv_pass_name;
    @BindView(R.id.tv_pass_id) TextView tv_pass_id;
    @BindView(R.id.tv_pass_type) TextView tv_pass_type;
    @BindView(R.id.tv_pass_time) TextView tv_pass_time;

    private static final int REQUEST_CODE = 0;

    /*
    直接实名认证时点返回，直接finish
     */
    public static final String EXTRA_DATA = "EXTRA_DATA";
    /**
     * Set to EXTRA_DATA only when status 3 skipped the panels; null otherwise.
     */
    private String mExtraData;
}
