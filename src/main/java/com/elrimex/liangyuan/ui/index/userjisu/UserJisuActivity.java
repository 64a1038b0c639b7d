/*
 * Screen for sending a 极速联络 message to another user, whose id arrives as an int extra. Setup loads
 * the stored Settings, configures the toolbar, and keeps the submit button's enabled state and
 * background in step with whether the text box holds non-blank text. It then asks the presenter
 * for the target's jisu details, which fill the count, photo and text views. Submit sends the
 * trimmed text through the presenter. Both the pay button and the purchase dialog lead to the
 * purchase screen, and a return with result code 1 refreshes the shown count from the stored User.
 */
package com.elrimex.liangyuan.ui.index.userjisu;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.StartIntentActivity;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.bean.UserJisu;
import com.elrimex.liangyuan.result.IndexSendJisuResult;
import com.elrimex.liangyuan.ui.index.userjisupay.UserJisuPayActivity;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.view.DialogHelper;
import com.elrimex.liangyuan.view.DialogHelperCallback;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.PayDialog2;

public class UserJisuActivity extends BaseActivity<UserJisuContract.View, UserJisuPresenter>
        implements UserJisuContract.View {

    /**
     * Extra key read in onViewInit for the target user id; whoever starts this screen must put the
     * id under this same key.
     */
    public static String KEY_VUID;
    private PayDialog2 payDialog2;
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.user_jisu_num)
    TextView userJisuNum;
    @BindView(R.id.user_jisu_photo)
    RoundedImageView userJisuPhoto;
    @BindView(R.id.user_jisu_speak)
    TextView userJisuSpeak;
    @BindView(R.id.user_jisu_context)
    EditText userJisuContext;
    @BindView(R.id.user_jisu_context1)
    TextView userJisuContext1;
    @BindView(R.id.user_jisu_submit)
    TextView userJisuSubmit;

    private Settings settings;

    /**
     * Target user id. It is 0 when the extra is absent, and then the details are never requested.
     */
    private int vuid;

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Uses settings, so onViewInit must have loaded it before the presenter delivers this result.
     */
    @Override
    public void setUserJisu(UserJisu result) {
        userJisuNum.setText(result.getU_jisu());
        L.getInstance().load(result.getU_photo(),userJisuPhoto);
        userJisuSpeak.setText(result.getU_speak());
        userJisuContext1.setText(settings.getWc_jisu_content1());
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_user_jisu;
    }

    @Override
    protected UserJisuPresenter bindPresenter() {
        return new UserJisuPresenter(this);
    }

    @Override
    protected void onViewInit() {
        vuid = getIntent().getIntExtra(KEY_VUID,0);
        settings = App.realm.where(Settings.class).findFirst();
        initToolBar(toolbar);
        mActionBar.reset()
                .setTitle("极速联络")
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

        // The initial state is computed here because the watcher only fires on later edits. Empty
        // or whitespace-only text leaves the button disabled, with the disabled drawable.
        userJisuSubmit.setEnabled(userJisuContext.getText().toString() != null
                && !"".equals(userJisuContext.getText().toString().trim()));
        userJisuSubmit.setBackground(getResources().
                getDrawable(userJisuContext.getText().toString() != null
                        && !"".equals(userJisuContext.getText().toString().trim())
                        ? R.drawable.button_black_enable : R.drawable.button_black_disable));
        userJisuContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Re-applies the same non-blank check after every edit, so enabled state and
            // background always change together.
            @Override
            public void afterTextChanged(Editable editable) {
                userJisuSubmit.setEnabled(userJisuContext.getText().toString() != null
                        && !"".equals(userJisuContext.getText().toString().trim()));
                userJisuSubmit.setBackground(getResources().
                        getDrawable(userJisuContext.getText().toString() != null
                                && !"".equals(userJisuContext.getText().toString().trim())
                                ? R.drawable.button_black_enable : R.drawable.button_black_disable));
            }
        });
        if (vuid!=0){
            getPresenter().getUserJisu(vuid);
        }else {
            onError(new Throwable("对方账号信息有误！"));
        }

    }


    @OnClick({R.id.user_jisu_submit, R.id.user_jisu_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_jisu_pay:
                //购买极速联络
                StartIntentActivity.StartUserJisuPayActivity();
                break;
            case R.id.user_jisu_submit:
                // The text is trimmed before sending, which matches the check that enabled the
                // button.
                getPresenter().sendJisu(vuid,userJisuContext.getText().toString().trim());
                break;
        }
    }

    /**
     * A code other than "1" is passed to onError. With code "1", the message decides what happens.
     * The exact text 请先购买极速联络 means a purchase is needed, so a dialog offers to open
     * UserJisuPayActivity with request code 1. Any other message counts as sent and opens a
     * non-cancelable dialog. Its confirm button closes the screen, and its cancel button clears
     * the text box, which through the watcher disables submit again.
     */
    @Override
    public void sendJisuResult(IndexSendJisuResult indexSendJisuResult) {
        if (!"1".equals(indexSendJisuResult.getCode())){
            onError(new Throwable(indexSendJisuResult.getMsg()));
        }else {
            if ("请先购买极速联络".equals(indexSendJisuResult.getMsg())){
                DialogHelper.showIOSDialog(this, "温馨提示", "请先购买极速联络", "购买", new DialogHelperCallback() {
                    @Override
                    public void onConfirm() {
                        startActivityForResult(new Intent(UserJisuActivity.this,UserJisuPayActivity.class),1);
                    }

                    @Override
                    public void onCancel() {

                    }

                });

            }else {
                DialogHelper.showIOSDialogNoCancel(this, "温馨提示", "极速联络发送成功，请确认是否返回？", new DialogHelperCallback() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        userJisuContext.setText("");
                    }

                }).setCancelable(false);
            }
        }
    }

    /**
     * Request code 1 matches the purchase dialog's launch. Only result code 1 from that screen
     * triggers re-reading the first stored User to show its updated count.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode==1&&resultCode==1){
            User loginUser = App.realm.where(User.class).findFirst();
            // Concatenating with "" turns the count into text, so setText shows the number rather
            // than treating it as a resource id.
            userJisuNum.setText(""+loginUser.realmGet$u_jisu());
        }
    }
}
