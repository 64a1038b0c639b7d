/*
 * Feedback screen where the user types free text and submits it through HelpPresenter. A
 * TextWatcher on the text box updates the character count, and it enables the commit button only
 * when the text holds something other than spaces and line breaks. Commit passes the raw text to
 * the presenter. The presenter then calls back onCommitSuccess, which shows a toast and closes the
 * screen, or onError, which shows the message. Tapping or focusing the box scrolls the page to its
 * bottom after a short delay.
 */
package com.elrimex.liangyuan.ui.entry.look.help;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class HelpActivity extends BaseActivity<HelpContract.View, HelpPresenter> implements HelpContract.View {

    @BindView(R.id.toolbar)     ImmerseToolBar  toolbar;
    @BindView(R.id.sv_root)     ScrollView      sv_root;
    @BindView(R.id.tv_count)    TextView        tvCount;
    @BindView(R.id.et_content)  EditText        et_content;
    @BindView(R.id.bt_commit)   Button          bt_commit;

    /**
     * Passes only the new text length on to checkInput. It is attached in onViewInit and removed
     * in onDestroy.
     */
    private TextWatcher         mWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start,int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) { checkInput(s.length());}
        @Override public void afterTextChanged(Editable s) {}
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The watcher is detached before the references are dropped, so no callback can reach
        // checkInput after teardown.
        et_content.removeTextChangedListener(mWatcher);
        et_content = null;
        mWatcher = null;
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_look_help;
    }

    @Override
    protected HelpPresenter bindPresenter() {
        return new HelpPresenter(this);
    }

    @Override
    protected void onViewInit() {
        mActionBar.reset()
                .setTitle(R.string.app_label)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());

        et_content.addTextChangedListener(mWatcher);
        // This runs after the watcher is attached, so clearing the text fires checkInput(0). The
        // screen therefore starts with a zero count and a disabled commit button.
        et_content.setText(null);
        et_content.setOnClickListener(v -> scrollToBottom());
        et_content.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) scrollToBottom();
        });

        // Sends the text exactly as typed, spaces included. The button can only be pressed once
        // checkInput has enabled it.
        bt_commit.setOnClickListener(v -> getPresenter().doCommit(et_content.getText().toString()));
    }

    private void scrollToBottom() {
        // A one-shot 300 ms timer used only to delay the scroll; its tick callback does nothing.
        new CountDownTimer(300, 300) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                sv_root.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }.start();
    }

    private void checkInput(int length) {
        // The count includes every character, so "a b" shows 3, while the enable check below
        // ignores the space.
        tvCount.setText(getString(R.string.hint_count, length));

        boolean can = true;

        // Example: the input " \n " strips to an empty string, so the button stays disabled even
        // though the count shows 3.
        String reason = et_content.getText().toString().replace(" ", "").replace("\n", "");
        if (reason.equals("")) can = false;

        bt_commit.setEnabled(can);
        bt_commit.setBackgroundResource(can ? R.drawable.button_black_enable : R.drawable.button_black_disable);
    }

    @Override
    public void onCommitSuccess() {
        T2.getInstance().show(R.string.hint_commit_success, Toast.LENGTH_LONG);
        finish();
    }
}
