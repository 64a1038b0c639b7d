/*
 * Drives one screen used both to sign up and to reset a password, chosen by the "mode" extra, for
 * the phone number passed in the "data" extra. Tapping send disables the button and asks the
 * presenter for a code. The presenter then calls onSendSuccess, which starts a 60-second
 * countdown, or onSendFailure, which re-enables the button at once. Text watchers on the code and
 * password fields re-run checkInput on each change. The next button then sends code and password
 * to the presenter, whose success callbacks open DataActivity or show a closing dialog.
 */
package com.elrimex.liangyuan.ui.entry.signup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.ui.entry.BrowserActivity;
import com.elrimex.liangyuan.ui.entry.data.DataActivity;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.util.TextUtil;
import com.elrimex.liangyuan.view.DialogHelper;
import com.elrimex.liangyuan.view.DialogHelperCallback;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import com.elrimex.liangyuan.http.ServerAddress;

public class SignupActivity extends
        BaseActivity<SignupContract.View, SignupPresenter> implements
        SignupContract.View {

    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_hint_password)
    TextView tv_hint_password;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.bt_send)
    TextView bt_send;
    @BindView(R.id.iv_visibility)
    ImageView iv_visibility;
    @BindView(R.id.tv_s0)
    TextView tv_s0;
    @BindView(R.id.tv_s1)
    TextView tv_s1;
    @BindView(R.id.bt_next)
    Button bt_next;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    @BindView(R.id.rl_phone)
    View rl_phone;
    @BindView(R.id.et_phone)
    TextView et_phone;

    public static final int MODE_SIGNUP = 0;
    public static final int MODE_RETRIEVE = 1;

    /**
     * Read from the "mode" extra in onViewInit, defaulting to MODE_SIGNUP; it picks the title,
     * which rows are shown, what back does and which presenter call the next button makes.
     */
    private int mMode;
    private String mPhoneNumber;

    /**
     * Runs 60 seconds with a tick each second and is started only from onSendSuccess; while it
     * runs, the send button stays disabled and each tick overwrites its text, until onFinish
     * re-enables it.
     */
    private CountDownTimer mTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String hint = getString(R.string.hint_resend, millisUntilFinished / 1000);
            SpannableString ss = new SpannableString(hint);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.c_888d8d));
            // Colours the seconds count plus one more character, so with 59 seconds left the span
            // covers characters 0 to 3.
            ss.setSpan(colorSpan, 0, String.valueOf(millisUntilFinished / 1000).length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            bt_send.setText(ss);
        }

        @Override
        public void onFinish() {
            setSendButtonEnable(true);
        }
    };

    @Override
    public void onBackPressed() {
        // Only sign-up asks for confirmation before leaving; retrieve mode goes straight back,
        // which onRetrieveSuccess relies on to close the screen.
        if (mMode == MODE_SIGNUP) {
            DialogHelper.showIOSDialog(this, "温馨提示", "您还未完成注册，请确认是否要放弃？", new DialogHelperCallback() {
                @Override
                public void onConfirm() {
                    SignupActivity.this.finish();
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops pending ticks from writing to bt_send after the screen is gone, and the
        // watchers are detached before the fields are dropped.
        mTimer.cancel();
        et_code.removeTextChangedListener(mCodeWatcher);
        et_password.removeTextChangedListener(mPasswordWatcher);
        et_code = null;
        et_password = null;
        mCodeWatcher = null;
        mPasswordWatcher = null;
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }

    /**
     * Each change to the code field goes through review, which may move focus and then re-runs
     * checkInput.
     */
    private TextWatcher mCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            review(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher mPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear icon appears only while the password field holds text.
            iv_clear.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            checkInput();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected int bindLayout() {
        return R.layout.activity_signup;
    }

    @Override
    protected SignupPresenter bindPresenter() {
        return new SignupPresenter(this);
    }

    @Override
    protected void onViewInit() {
        mMode = getIntent().getIntExtra("mode", MODE_SIGNUP);

        initToolBar(toolbar);
        mActionBar.reset()
                .setLeftIcon(R.drawable.left)
                .setTitle(mMode == MODE_SIGNUP ? R.string.title_signup : R.string.title_retrieve)
                .addLeftIconAction(v -> onBackPressed())
                .setTransparent(true);

        // The phone number is sliced as 3-4-4 characters at indices 0, 3, 7 and 11 below, so it
        // must have at least 11 characters or substring throws.
        mPhoneNumber = getIntent().getStringExtra("data");

        tv_agree.setVisibility(mMode == MODE_RETRIEVE ? View.GONE : View.VISIBLE);
        rl_phone.setVisibility(mMode == MODE_SIGNUP ? View.GONE : View.VISIBLE);
        et_phone.setText(getString(R.string.text_phone,
                mPhoneNumber.substring(0, 3),
                mPhoneNumber.substring(3, 7),
                mPhoneNumber.substring(7, 11)));

        tv_agree.setOnClickListener(v -> launchBrowser());
        //设置提示信息部分颜色变化
        try {
            String str = getString(R.string.text_sent,
                    mPhoneNumber.substring(0, 3),
                    mPhoneNumber.substring(3, 7),
                    mPhoneNumber.substring(7, 11));
            SpannableString spannableString = new SpannableString(str);
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.black_151616));
            // Colours the text from the first space up to the first full-width comma; if either is
            // missing, indexOf gives -1, setSpan throws and the catch shows the same text
            // uncoloured.
            spannableString.setSpan(span, str.indexOf(" "), str.indexOf("，"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_hint.setText(spannableString);
        } catch (Exception e) {
            tv_hint.setText(getString(R.string.text_sent,
                    mPhoneNumber.substring(0, 3),
                    mPhoneNumber.substring(3, 7),
                    mPhoneNumber.substring(7, 11)));
        }

        //分割线焦点变化
        et_code.setOnFocusChangeListener((v, hasFocus) -> {
            tv_s0.setBackgroundColor(getResources().getColor(hasFocus ? R.color.primary_dark : R.color.divider));
        });

        //分割线、提示信息、清除按键焦点变化
        et_password.setOnFocusChangeListener((v, hasFocus) -> {
            tv_s1.setBackgroundColor(getResources().getColor(hasFocus ? R.color.primary_dark : R.color.divider));
            tv_hint_password.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            // The clear icon shows only while the field has focus and is not empty; losing focus
            // always hides it.
            iv_clear.setVisibility(!hasFocus || TextUtils.isEmpty(et_password.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
        });

        //清除密码输入框内容
        iv_clear.setOnClickListener(v -> et_password.setText(null));

        //监听验证码输入框文字变化
        et_code.addTextChangedListener(mCodeWatcher);

        //监听密码输入框文字变化
        et_password.addTextChangedListener(mPasswordWatcher);

        //获取服务电话
        Settings settings = App.realm.where(Settings.class).findFirst();
        tv_call.setText(settings.getServiceTel());
    }

    @Override
    public void onSendSuccess() {
        //设置发送验证码按键
        tv_hint.setVisibility(View.VISIBLE);
        // The send button was already disabled in sendCode; starting the timer keeps it so for the
        // countdown.
        mTimer.start();
    }

    @Override
    public void onSendFailure(Throwable e) {
        // On failure there is no countdown, so the button is re-enabled at once for another try.
        setSendButtonEnable(true);
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        tv_hint.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRegisterSuccess(int uid) {
        //友盟统计
        PointManager.getInstance().setmMobilePhoneRegistered(PointManager.Point.MOBILE_PHONE_REGISTERED);
        Map regMap = new HashMap<>();
        regMap.put("userid", uid);
        MobclickAgent.onEvent(this, PointManager.getInstance().getmMobilePhoneRegistered().getEventId(), regMap);

        //设置注册下一步
        startActivity(new Intent(this, DataActivity.class));
        // The activity that started this one receives RESULT_OK; this screen is not finished here.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void onRetrieveSuccess() {
        // The dialog cannot be cancelled, so OK is the only way out; it calls onBackPressed, which
        // in retrieve mode closes the screen without asking.
        new AlertDialog.Builder(this).setMessage(R.string.hint_retrieve_success).setCancelable(false)
                .setPositiveButton(R.string.hint_ok, (dialog, which) -> onBackPressed()).show();
    }

    @OnClick(R.id.bt_send)
    protected void sendCode() {
        // Disabling before the request stops repeated taps from sending several codes.
        setSendButtonEnable(false);
        getPresenter().doSendCode(mPhoneNumber);
    }

    @OnClick(R.id.bt_next)
    protected void register() {
        try {
            // With a mode other than the two constants, the button does nothing.
            if (mMode == MODE_SIGNUP) {
                //注册
                getPresenter().doRegister(this, mPhoneNumber, et_code.getText().toString(), et_password.getText().toString());
            } else if (mMode == MODE_RETRIEVE) {
                //找回密码
                getPresenter().doRetrieve(mPhoneNumber, et_code.getText().toString(), et_password.getText().toString());
            }
        } catch (Exception e) {
            //ignore
        }
    }

    @OnClick(R.id.iv_visibility)
    protected void showPassword() {
        // When the input type equals 144, the field switches to masked text and the icon to
        // visible; any other type switches it to TYPE_TEXT_VARIATION_VISIBLE_PASSWORD and the icon
        // to invisible.
        boolean visibility = et_password.getInputType() == 144;
        iv_visibility.setImageResource(visibility ? R.drawable.visible : R.drawable.invisible);
        et_password.setInputType(visibility ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // Changing the input type can move the caret, so it is put back at the end of the text.
        et_password.setSelection(et_password.length());
    }

    private void checkInput() {
        // Next is enabled only for a code of exactly four characters together with a password
        // TextUtil.isMatch accepts; a five-character code keeps it disabled.
        boolean can = et_code.length() == 4 && TextUtil.isMatch(et_password);
        bt_next.setEnabled(can);
        bt_next.setBackgroundResource(can ? R.drawable.button_black_enable : R.drawable.button_black_disable);

        // The password hint stays visible as long as the password does not match.
        tv_hint_password.setVisibility(TextUtil.isMatch(et_password) ? View.INVISIBLE : View.VISIBLE);
    }

    private void setSendButtonEnable(boolean enable) {
        bt_send.setEnabled(enable);
        // While disabled the button shows the sending text until the first timer tick replaces it
        // with the countdown.
        bt_send.setText(enable ? R.string.button_code_re : R.string.hint_sending);
        bt_send.setTextColor(enable ? Color.WHITE : getResources().getColor(R.color.primary_text));
        bt_send.setBackgroundResource(enable ? R.drawable.button_black_enable : R.drawable.button_black_empty);
    }

    private void launchBrowser() {
        // Opens BrowserActivity with a fixed title and the agreement address in the "data" extra.
        Intent intent = new Intent(this, BrowserActivity.class);
        intent.putExtra("title", "注册协议");
        intent.putExtra("data", ServerAddress.url("http://api.app.example/two/web/agree/type/1"));
        startActivity(intent);
    }

    private void review(CharSequence s) {
        // Reaching four characters moves focus to the password field; longer or shorter input
        // leaves focus where it is.
        if (s.length() == 4) {
            et_password.requestFocus();
        }
        checkInput();
    }
}
