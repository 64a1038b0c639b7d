/*
 * Runs the greeting settings screen, where a switch picks between two modes and, when the switch
 * is off, a text field takes the user's own greeting. On start, onViewInit gets the stored switch
 * state and content from the presenter and fills the views from them. The commit button hands both
 * values to the presenter, which saves them and calls back onFetchSuccess or onError. Leaving by
 * the toolbar arrow or the back key asks for confirmation when the text differs from the stored
 * content. A sample panel loads a random message from the server on request.
 */
package com.elrimex.liangyuan.ui.me.dzhsz;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.request.UserRandomMsgRequest;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.DialogHelper;
import com.elrimex.liangyuan.view.DialogHelperCallback;
import com.elrimex.liangyuan.view.ImmerseToolBar;

/**
 * 打招呼设置
 */
public class DzhszActivity extends BaseActivity<DzhszContract.View, DzhszPresenter> implements DzhszContract.View {


    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.dzhsz_push)
    LinearLayout mPush;
    @BindView(R.id.dzhsz_content_layout)
    RelativeLayout mContentLayout;
    @BindView(R.id.dzhsz_push_sw)
    Switch mPushSw;
    @BindView(R.id.dzhsz_content)
    EditText mContent;
    @BindView(R.id.dzhsz_count)
    TextView mCount;
    @BindView(R.id.dzhsz_commit)
    TextView mCommit;
    @BindView(R.id.dzhsz_shili_content)
    TextView dzhszShiliContent;
    @BindView(R.id.dzhsz_shili_huan)
    TextView dzhszShiliHuan;

    /**
     * Holds the latest sample request; each tap creates a new one in this field, replacing the
     * previous one.
     */
    private UserRandomMsgRequest userRandomMsgRequest;


    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s is the full text after the edit, so its length is the total character count, e.g.
            // typing "你好" shows 2.
            updateCharCount(s.length());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void updateCharCount(int count) {
        mCount.setText(getString(R.string.hint_count_dzhsz, count));
    }

    @Override
    public void onError(Throwable e) {
        // Shows the message of the Throwable the presenter built from the server's "msg" field.
        T2.getInstance().show(e.getMessage(), T2.ERR);
    }

    @Override
    public void onFetchSuccess(String s) {
        // The presenter calls this only after the setting is saved, so the screen closes right
        // after showing the message.
        T2.getInstance().show(s, T2.ERR);
        finish();
    }


    @Override
    protected int bindLayout() {
        return R.layout.activity_me_dzhsz;
    }

    @Override
    protected DzhszPresenter bindPresenter() {
        return new DzhszPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar.reset()
                .setTitle(R.string.hint_dzhsz)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> {
                    // Leaves at once when the field still holds the stored content, e.g. both
                    // "hi", or both "".
                    if (mContent.getText().toString().equals(getPresenter().getContent())){
                        onBackPressed();
                    }else {
                        // Also covers a stored record whose content is null: an empty field never
                        // equals null, but it still counts as unchanged.
                        if ("".equals(mContent.getText().toString()) && getPresenter().getContent() == null ) {
                            onBackPressed();
                        } else {
                            // Confirming leaves without saving, and cancelling keeps the user on
                            // the screen with the edits intact.
                            DialogHelper.showIOSDialog(DzhszActivity.this, "温馨提示", getString(R.string.call_unsaved_exit), new DialogHelperCallback() {
                                @Override
                                public void onConfirm() {
                                    DzhszActivity.this.finish();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }



                });
        // Tapping anywhere on the row flips the switch, which in turn fires the checked listener
        // set below.
        mPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPushSw.setChecked(!mPushSw.isChecked());
            }
        });
        // doFetch runs before getContent and may insert the default record for this user.
        mPushSw.setChecked(getPresenter().doFetch());
        // The initial visibility is set by hand because the listener below only reacts to later
        // changes. A checked switch hides the content editor.
        mContentLayout.setVisibility(mPushSw.isChecked() ? View.GONE : View.VISIBLE);
        mPushSw.setOnCheckedChangeListener((buttonView, isChecked) -> mContentLayout.setVisibility(mPushSw.isChecked() ? View.GONE : View.VISIBLE));
        mContent.setText(getPresenter().getContent());
        // Puts the cursor after the stored text, e.g. at 5 for "hello", or at 0 when there is no
        // content.
        mContent.setSelection(getPresenter().getContent() == null || getPresenter().getContent().length() == 0? 0 : getPresenter().getContent().length());
        // The watcher is added after setText, so loading the stored text does not pass through it.
        mContent.addTextChangedListener(mWatcher);
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is required only when the switch is off, and whitespace-only text such as
                // "   " trims to "" and is rejected.
                if (!mPushSw.isChecked() && (TextUtils.isEmpty(mContent.getText()) || "".equals(mContent.getText().toString().trim()))) {
                    T2.getInstance().show("请输入打招呼的内容", T2.ERR);
                    return;
                }
                // With the switch on, the typed text is still passed along, and the presenter
                // stores it locally.
                getPresenter().greetSetContent(mPushSw.isChecked(), mContent.getText().toString());
            }
        });
    }


    /**
     * Repeats the toolbar back logic; the two must stay in sync. Every other key goes to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Exits directly when the text is unchanged, by the same two tests as the toolbar
                // arrow.
                if (mContent.getText().toString().equals(getPresenter().getContent())){
                    onBackPressed();
                }else {
                    if ("".equals(mContent.getText().toString()) && getPresenter().getContent() == null ) {
                        onBackPressed();
                    } else {
                        DialogHelper.showIOSDialog(this, "温馨提示", getString(R.string.call_unsaved_exit), new DialogHelperCallback() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                }
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        // The back key is consumed here, so the default handling never runs for it.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below to this activity's views.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.dzhsz_shili, R.id.dzhsz_shili_huan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dzhsz_shili:
                // A visible sample is hidden together with its "change" button, so a second tap
                // collapses the panel.
                if (dzhszShiliContent.getVisibility() == View.VISIBLE) {
                    dzhszShiliContent.setVisibility(View.GONE);
                    dzhszShiliHuan.setVisibility(View.GONE);
                } else {
                    // The panel and button are shown only after a message arrives, so nothing
                    // appears if the request fails.
                    userRandomMsgRequest = new UserRandomMsgRequest() {
                        @Override
                        public void onSuccessResult(String s) {
                            dzhszShiliContent.setText(s);
                            dzhszShiliContent.setVisibility(View.VISIBLE);
                            dzhszShiliHuan.setVisibility(View.VISIBLE);
                        }
                    };
                    userRandomMsgRequest.UserRandomMsg();
                }
                break;
            case R.id.dzhsz_shili_huan:
                // Fetches another random message into the already visible panel and leaves
                // visibility as it is.
                userRandomMsgRequest = new UserRandomMsgRequest() {
                    @Override
                    public void onSuccessResult(String s) {
                        dzhszShiliContent.setText(s);
                    }
                };
                userRandomMsgRequest.UserRandomMsg();
                break;
        }
    }
}
