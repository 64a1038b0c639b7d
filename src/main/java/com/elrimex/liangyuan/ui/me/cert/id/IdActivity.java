/*
 * Shows the identity certificate screen, where the user either views photos already sent or picks
 * a front photo and an optional hand-held photo plus a document type. Intent extras choose the
 * mode: both "front" and "hand" present means view mode, "boolean" makes it editable, and "data"
 * marks a call from elsewhere rather than the sign-up flow. Pressing OK starts a chain through
 * IdPresenter: doCompress, then onCompressSuccess calls doUpload, onUploadSuccess calls doCommit,
 * and onCommitSuccess calls doGetInfo. onInfoSuccess then either opens payment or the main screen,
 * or finishes with RESULT_OK. A progress dialog covers the chain from OK until onInfoSuccess or
 * onError.
 */
package com.elrimex.liangyuan.ui.me.cert.id;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.ExampleImage;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.entry.MainActivity;
import com.elrimex.liangyuan.ui.entry.PayActivity;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.P2;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.HowToDialog;
import com.elrimex.liangyuan.view.IdDialog;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.WhyDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class IdActivity extends BaseActivity<IdContract.View, IdPresenter> implements IdContract.View {

    /**
     * The two REQUEST_TYPE values are both slot ids and gallery request codes, so onActivityResult
     * can pass requestCode straight to loadImage. TYPE_VIEW and TYPE_EDIT are only read by
     * setVisibility.
     */
    private static final int REQUEST_TYPE_FRONT = 0;
    private static final int REQUEST_TYPE_HAND = 1;
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_EDIT = 1;

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.iv_example_a)
    ImageView iv_example_a;
    @BindView(R.id.iv_example_b)
    ImageView iv_example_b;
    @BindView(R.id.fl_front)
    FrameLayout fl_front;
    @BindView(R.id.fl_hand)
    FrameLayout fl_hand;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.tv_type)
    TextView tv_type;// 证件类型
    @BindView(R.id.tv_how)
    TextView tv_how; // 如何拍照
    @BindView(R.id.tv_hint)
    TextView tv_hint;// 黑底提示
    @BindView(R.id.bt_ok)
    Button bt_ok;// 确定

    @BindView(R.id.iv_front)
    ImageView iv_front;
    @BindView(R.id.tv_front)
    TextView tv_front;// 正面照提示
    @BindView(R.id.iv_front_del)
    ImageView iv_front_del;// 去除正面照
    @BindView(R.id.tv_front_mask)
    TextView tv_front_mask;// 正面照
    @BindView(R.id.iv_hand)
    ImageView iv_hand;
    @BindView(R.id.tv_hand)
    TextView tv_hand; // 手持照提示
    @BindView(R.id.iv_hand_del)
    ImageView iv_hand_del; // 去除手持照
    @BindView(R.id.tv_hand_mask)
    TextView tv_hand_mask;// 手持照
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.sv_root)
    ScrollView sv_root;
    @BindView(R.id.hand)
    View hand;
    @BindView(R.id.ll_why)
    LinearLayout ll_why;// 为什么要审核个人材料
    @BindView(R.id.bt_skip)
    Button bt_skip;

    private Settings settings;
    private User mUser;
    private ProgressDialog mProgressDialog;

    /**
     * Each path is either a local file or an http URL. A value starting with http is treated as
     * already on the server, so it shows no mask and does not enable OK.
     */
    private String data_path_front;
    private String data_path_hand;
    /**
     * The "data" extra. When it is non-null the skip button is hidden, and Back or a finished
     * commit closes the screen instead of going to payment.
     */
    private String mExtraData;

    /**
     * Index of the chosen entry in R.array.type. It starts at 0 and is sent with both upload and
     * commit.
     */
    private int data_type;

    private boolean mIsEditable;
    private boolean mIsViewMode;

    @Override
    public void onBackPressed() {
        // Outside view mode and without "data", Back asks for confirmation. Going on runs
        // doGetInfo, and so the pay step, only if a User is stored in Realm; going back finishes
        // the screen.
        if (!mIsViewMode && mExtraData == null)
            new AlertDialog.Builder(this)
                    .setMessage(R.string.back_id)
                    .setPositiveButton(R.string.hint_next, (dialog, which) -> {
                        User user = App.realm.where(User.class).findFirst();
                        if (user != null)
                            getPresenter().doGetInfo();
                    })
                    .setNegativeButton(R.string.hint_back, (dialog, which) -> finish())
                    .show();
        else
            super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picked image is stored in the slot given by requestCode, and only the first picked
        // item is used.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images != null && images.size() > 0) {
                String path = images.get(0).getPath();
                loadImage(requestCode, path);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), T2.ERR);
        // The dialog is dismissed on any error, including one from the example fetch.
        mProgressDialog.dismiss();
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_cert;
    }

    @Override
    protected IdPresenter bindPresenter() {
        return new IdPresenter(this);
    }

    @Override
    protected void onViewInit() {
        getPresenter().doFetchExample();
        mUser = App.realm.where(User.class).findFirst();

        mExtraData = getIntent().getStringExtra("data");

        data_path_front = getIntent().getStringExtra("front");
        data_path_hand = getIntent().getStringExtra("hand");
        mIsEditable = getIntent().getBooleanExtra("boolean", false);

        // View mode needs both path extras to be non-null; an empty string still counts as
        // present.
        mIsViewMode = data_path_front != null && data_path_hand != null;

        data_type = 0;

        // Skip is offered only in the sign-up flow, and setVisibility hides it again in view mode.
        bt_skip.setVisibility(mExtraData == null ? View.VISIBLE : View.GONE);
        // edit or view mode
        if (mIsViewMode) {
            tv_status.setVisibility(View.VISIBLE);
            // An editable review shows the failed text on red; otherwise the in-review text is
            // shown on grey.
            tv_status.setText(mIsEditable ? R.string.text_review_fail : R.string.text_review_ing);
            tv_status.setBackgroundColor(Color.parseColor(mIsEditable ? "#FFFD6566" : "#FF9FA3A3"));

            // Editable view mode adds the edit listeners; read-only view mode hides every edit
            // control. Both extras are then loaded into the slots.
            setVisibility(mIsViewMode && mIsEditable ? TYPE_EDIT : TYPE_VIEW);
            loadImage(REQUEST_TYPE_FRONT, data_path_front);
            loadImage(REQUEST_TYPE_HAND, data_path_hand);
        } else {
            // A fresh entry shows IdDialog and wires up the edit controls with no photos preset.
            IdDialog.getNewInstance().show(getSupportFragmentManager(), null);
            setClickListener();
        }

        initToolBar(toolbar);

        mActionBar.reset()
                .setTitle(R.string.title_cert)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());

        // Created after doFetchExample is started. bt_ok shows it, and only onError and
        // onInfoSuccess dismiss it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.hint_uploading));
        mProgressDialog.setCancelable(false);
        ll_why.setOnClickListener(v -> WhyDialog.getNewInstance().show(getSupportFragmentManager(), null));
        tv_how.setOnClickListener(v -> HowToDialog.getNewInstance().show(getSupportFragmentManager(), null));

        // preview
        iv_front.setOnClickListener(v -> {
            // Tapping the user's own photo previews it with flag true; the example frames use
            // false.
            if (!TextUtils.isEmpty(data_path_front))
                VeriImagePreviewActivity.launch(this, data_path_front, true);
        });
        iv_hand.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(data_path_hand))
                VeriImagePreviewActivity.launch(this, data_path_hand, true);
        });
        // choose picture
        tv_front.setOnClickListener(v -> chooseImage(REQUEST_TYPE_FRONT));
        tv_hand.setOnClickListener(v -> chooseImage(REQUEST_TYPE_HAND));

        // A Settings row must already be in Realm, because its service phone number is read
        // without a null check.
        settings = App.realm.where(Settings.class).findFirst();
        tv_call.setText(getString(R.string.hint_can_not_upload, settings.getServiceTel()));
    }

    @Override
    public void onExampleSuccess(ExampleImage exampleA, ExampleImage exampleB) {
        // The example images arrive after onViewInit, so the example frames only get their preview
        // listeners here.
        L.getInstance().load(exampleA.getImage(), iv_example_a);
        L.getInstance().load(exampleB.getImage(), iv_example_b);

        fl_front.setOnClickListener(v -> VeriImagePreviewActivity.launch(this, exampleA.getImage(), false));
        fl_hand.setOnClickListener(v -> VeriImagePreviewActivity.launch(this, exampleB.getImage(), false));
    }

    @Override
    public void onCompressSuccess(File file_front, File file_hand) {
        // The current type and both existing paths go along with the compressed files, so the
        // presenter can also see photos already on the server.
        getPresenter().doUpload(data_type, file_front, file_hand, data_path_front, data_path_hand);
    }

    @Override
    public void onUploadSuccess(String frontUrl, String handUrl) {
        // The uploaded URLs are committed with the same data_type that was uploaded.
        getPresenter().doCommit(data_type, frontUrl, handUrl);
    }

    @Override
    public void onCommitSuccess() {
        T2.getInstance().show(R.string.toast_cert_success, T2.OK);
        // The updated user is fetched again so that onInfoSuccess can choose the next screen.
        getPresenter().doGetInfo();
    }

    @Override
    public void onInfoSuccess(User user) {
        mUser = user;
        mProgressDialog.dismiss();
        // The same rule as onBackPressed applies: the sign-up flow goes on to doPay with the
        // user's gender, and the other modes return RESULT_OK to the caller.
        if (!mIsViewMode && mExtraData == null)
            doPay(mUser.getGender());
        else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * TYPE_VIEW hides every control that edits or submits. TYPE_EDIT keeps delete and OK but hides
     * the pick prompts and masks, because both slots are about to be filled from the extras. Skip
     * is hidden in both cases.
     */
    private void setVisibility(int type) {
        if (type == TYPE_VIEW) {
            rl_type.setVisibility(View.GONE);
            tv_front_mask.setVisibility(View.GONE);
            iv_front_del.setVisibility(View.GONE);
            tv_front.setVisibility(View.GONE);
            tv_hand_mask.setVisibility(View.GONE);
            iv_hand_del.setVisibility(View.GONE);
            tv_hand.setVisibility(View.GONE);
            tv_hint.setVisibility(View.GONE);
            bt_ok.setVisibility(View.GONE);
            tv_call.setVisibility(View.GONE);
        } else {// type == TYPE_EDIT
            setClickListener();
            tv_front_mask.setVisibility(View.GONE);
            tv_front.setVisibility(View.GONE);
            tv_hand_mask.setVisibility(View.GONE);
            tv_hand.setVisibility(View.GONE);
        }
        bt_skip.setVisibility(View.GONE);
    }

    private void setClickListener() {
        rl_type.setOnClickListener(v -> launchSinglePicker());
        bt_ok.setOnClickListener(v -> {
            // Only the front photo is required; a null hand path still lets the chain start.
            if (TextUtils.isEmpty(data_path_front)) {
                T2.getInstance().show("请添加证件正面照", T2.ERR);
                return;
            }
            // The progress dialog is shown after compression is requested, and it blocks input
            // until the chain ends.
            getPresenter().doCompress(this, data_path_front, data_path_hand);
            mProgressDialog.show();
        });
        bt_skip.setOnClickListener(v -> {
            // Skip goes straight to doGetInfo, as the positive choice on Back does, and does
            // nothing when no User is stored.
            User user = App.realm.where(User.class).findFirst();
            if (user != null)
                getPresenter().doGetInfo();
        });
        // clear image
        iv_front_del.setOnClickListener(v -> clearImage(REQUEST_TYPE_FRONT));
        iv_hand_del.setOnClickListener(v -> clearImage(REQUEST_TYPE_HAND));
    }

    private void chooseImage(int type) {
        // The slot type is passed as the request code that comes back in onActivityResult.
        P2.openGallery(this, type);
    }

    private void loadImage(int type, String path) {

        if (type == REQUEST_TYPE_FRONT) {
            if (TextUtils.isEmpty(path)) {
                // An empty path shows the pick prompt only when editable, and stays INVISIBLE
                // otherwise so the layout keeps its space. clearImage then resets the slot.
                tv_front.setVisibility(mIsEditable ? View.VISIBLE : View.INVISIBLE);
                clearImage(REQUEST_TYPE_FRONT);
                return;
            }
            data_path_front = path;

            tv_front.setVisibility(View.GONE);
            iv_front_del.setVisibility(View.VISIBLE);
            tv_front_mask.setVisibility(path.startsWith("http") ? View.GONE : View.VISIBLE);
            iv_front.setVisibility(View.VISIBLE);
            L.getInstance().load(path, iv_front);
        }

        if (type == REQUEST_TYPE_HAND) {
            if (TextUtils.isEmpty(path)) {
                // The whole hand block follows the same visible-or-invisible rule. A non-empty
                // hand path always makes it visible.
                hand.setVisibility(mIsEditable ? View.VISIBLE : View.INVISIBLE);
                clearImage(REQUEST_TYPE_HAND);
                return;
            }
            hand.setVisibility(View.VISIBLE);
            data_path_hand = path;

            tv_hand.setVisibility(View.GONE);
            iv_hand_del.setVisibility(View.VISIBLE);
            tv_hand_mask.setVisibility(path.startsWith("http") ? View.GONE : View.VISIBLE);
            iv_hand.setVisibility(View.VISIBLE);
            L.getInstance().load(path, iv_hand);
        }

        // This runs only for a non-empty path, because the empty-path branches return after
        // clearImage, which calls checkInput itself.
        checkInput();
    }

    private void launchSinglePicker() {
        String[] items = getResources().getStringArray(R.array.type);
        // Only the first wheel's index is used, and it goes to updateTypeView.
        OptionsPickerView.OnOptionsSelectListener listener = (options1, option2, options3, v) -> updateTypeView(options1);
        OptionsPickerView<String> singlePicker;
        singlePicker = new OptionsPickerView.Builder(this, listener)
                .setCancelColor(getResources().getColor(android.R.color.holo_red_light))
                .setSubCalSize(14)
                .setContentTextSize(14)
                .setLineSpacingMultiplier(4.5f)
                .build();
        singlePicker.setPicker(Arrays.asList(items));
        singlePicker.show();
    }

    private void updateTypeView(int which) {
        tv_type.setText(getResources().getStringArray(R.array.type)[which]);
        // The picked index is kept as the type for the upload and commit calls.
        data_type = which;
        checkInput();
    }

    /**
     * Clears the path and shows the pick prompt for one slot. Any other type value changes nothing
     * except the OK state.
     */
    private void clearImage(int type) {
        if (type == REQUEST_TYPE_FRONT) {
            data_path_front = null;
            tv_front.setVisibility(View.VISIBLE);
            iv_front_del.setVisibility(View.GONE);
            tv_front_mask.setVisibility(View.GONE);
            iv_front.setVisibility(View.GONE);
        }
        if (type == REQUEST_TYPE_HAND) {
            data_path_hand = null;
            tv_hand.setVisibility(View.VISIBLE);
            iv_hand_del.setVisibility(View.GONE);
            tv_hand_mask.setVisibility(View.GONE);
            iv_hand.setVisibility(View.GONE);
        }
        checkInput();
    }

    private void checkInput() {
        boolean can = data_path_front != null && !data_path_front.startsWith("http");
        bt_ok.setEnabled(can);
        bt_ok.setBackgroundResource(can ? R.drawable.button_black_enable : R.drawable.button_black_disable);
    }

    private void doPay(String type) {
        // Audit mode "1", or a user mark of 4 or more, skips payment and opens MainActivity.
        // Otherwise PayActivity is started with the gender under "data". This screen is not
        // finished in either case.
        if ("1".equals(settings.getAuditMode_android()) || mUser.getMark() >= 4) { // 审核模式
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PayActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("data", type);
            startActivity(intent);
        }
    }
}
