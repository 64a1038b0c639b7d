/*
 * A phone-number entry screen that decides between signing in and signing up. A text watcher
 * spaces the digits as 3-4-4 while they are typed, strips the spaces into mPhoneNumber, and
 * enables the next button only at 11 digits. Pressing next, or receiving a number in the intent,
 * asks the presenter whether the number is registered. The answer opens the sign-in or sign-up
 * screen for a result, and a RESULT_OK from that screen closes this one too.
 */
package com.elrimex.liangyuan.ui.entry.input;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.ui.entry.signin.SigninActivity;
import com.elrimex.liangyuan.ui.entry.signup.SignupActivity;
import com.elrimex.liangyuan.util.K;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class InputActivity extends BaseActivity<InputContract.View, InputPresenter>
        implements InputContract.View {

    /**
     * This request code is used to launch the follow-up screen, and onActivityResult matches on
     * it.
     */
    private static final int REQUEST_CODE = 0x000;

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    @BindView(R.id.bt_next)
    Button bt_next;

    @BindView(R.id.et_phone_line)
    View et_phone_line;

    /**
     * After the watcher runs, this holds the typed text with its spaces removed, ready to send.
     */
    private String mPhoneNumber;
    /**
     * This is set when the number arrived in the intent. The screen then closes right after
     * launching the next one.
     */
    private boolean mIsAuto = false;

    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            review(count, s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the watcher here means the EditText no longer holds a reference to it.
        et_phone.removeTextChangedListener(mWatcher);
        et_phone = null;
        mWatcher = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This closes the screen once the follow-up screen reports RESULT_OK; other results leave
        // it open for another try.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_input;
    }

    @Override
    protected InputPresenter bindPresenter() {
        return new InputPresenter(this);
    }

    @Override
    public void onCheckResult(boolean registered) {
        Intent intent = new Intent();
        intent.putExtra("data", mPhoneNumber);
        // A server status of 1 arrives here as true and leads to SigninActivity; anything else
        // leads to SignupActivity.
        if (registered) {
            intent.setClass(this, SigninActivity.class);
        } else {
            intent.setClass(this, SignupActivity.class);
        }
        startActivityForResult(intent, REQUEST_CODE);
        // For a number received in the intent, this screen closes at once, so the follow-up
        // screen's result never comes back here.
        if (mIsAuto) {
            finish();
        }
    }

    @Override
    protected void onViewInit() {
        mPhoneNumber = getIntent().getStringExtra("data");
        initToolBar(toolbar);
        mActionBar.reset().setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed())
                .setTitle(R.string.title_login).setTransparent(true);
        K.show(et_phone);
        // The watcher is attached before setText, so the prefilled text passes through checkInput
        // and mPhoneNumber is stored without spaces before doNext sends it.
        et_phone.addTextChangedListener(mWatcher);
        if (mPhoneNumber != null) {
            mIsAuto = true;
            et_phone.setText(mPhoneNumber);
            doNext();
        }
    }

    @OnClick(R.id.bt_next)
    protected void doNext() {
        // This sends mPhoneNumber as checkInput left it, so the shown text 138 1234 5678 is sent
        // as 13812345678.
        getPresenter().doCheck(mPhoneNumber);
    }

    @OnClick(R.id.iv_clear)
    protected void doClear() {
        // setText(null) fires the watcher too, so checkInput leaves mPhoneNumber as an empty
        // string, disables next and hides the clear icon.
        mPhoneNumber = null;
        et_phone.setText(null);
        et_phone.requestFocus();
        K.show(et_phone);
    }

    private void checkInput() {
        mPhoneNumber = et_phone.getText().toString().replace(" ", "");
        // Only exactly 11 digits enable next; 10 or 12 leave it disabled with the disabled
        // background.
        bt_next.setEnabled(mPhoneNumber.length() == 11);
        bt_next.setBackgroundResource(mPhoneNumber.length() == 11 ?
                R.drawable.button_black_enable : R.drawable.button_black_disable);
        et_phone_line.setBackgroundResource(mPhoneNumber.length() > 0 ?
                R.color.primary_text : R.color.divider);
        iv_clear.setVisibility(mPhoneNumber.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    private void review(int count, CharSequence s) {
        // count is 1 only for a single typed character, so a paste or the setText below (count 4
        // for "138 ") adds no extra space. Typing the third digit turns 138 into "138 ", and the
        // eighth character, as in "138 1234", gets a space the same way.
        if (count == 1) {
            int length = s.length();
            if (length == 3 || length == 8) {
                et_phone.setText(s + " ");
                et_phone.setSelection(et_phone.length());
            }
        }
        checkInput();
    }
}
