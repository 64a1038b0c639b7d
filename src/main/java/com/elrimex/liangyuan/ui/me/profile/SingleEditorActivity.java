/*
 * Edits one short profile field named by the "key" extra and returns the key with the new text as
 * the activity result. Two editors are bound, and the key decides which one is shown:
 * mEditorSingle for KEY_MOBILE, KEY_VX and KEY_QQ, mEditor otherwise. The key also sets that
 * editor's hint and LengthFilter limit. Both editors run the same watcher logic, comparing their
 * text with the original value to drive the commit button and the isModified flag that back
 * checks. checkInput returns the text of whichever editor holds any.
 */
package com.elrimex.liangyuan.ui.me.profile;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.util.K;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.DialogHelper;
import com.elrimex.liangyuan.view.DialogHelperCallback;
import com.elrimex.liangyuan.view.ImmerseToolBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SingleEditorActivity extends BaseActivity {

    /**
     * These keys, plus the literal "school" and "hometown", are matched against the "key" extra in
     * onViewInit's switch.
     */
    private static final String KEY_NICK = "username";
    private static final String KEY_JOB = "occupation";
    private static final String KEY_RANK = "home_rand";
    private static final String KEY_MOBILE = "KEY_MOBILE";
    private static final String KEY_VX = "KEY_VX";
    private static final String KEY_QQ = "KEY_QQ";

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.editor)
    EditText mEditor;
    @BindView(R.id.editor_single)
    EditText mEditorSingle;

    private String mKey;

    /**
     * Set by whichever editor changed last; when true, back shows a confirmation dialog instead of
     * finishing.
     */
    private boolean isModified;

    @Override
    protected int bindLayout() {
        return R.layout.activity_single_editor;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        if (isModified) {
            DialogHelper.showIOSDialog(this, "温馨提示", getString(R.string.info_unsaved_exit), new DialogHelperCallback() {

                @Override
                public void onConfirm() {
                    SingleEditorActivity.this.finish();
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected void onViewInit() {
        mKey = getIntent().getStringExtra("key");
        String origin = getIntent().getStringExtra("value");
        if (TextUtils.equals(origin, "编辑")) {
            origin = "";
        }

        initToolBar(toolbar);
        mActionBar
                .reset()
                .setTitle(getIntent().getIntExtra("title", -1))
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed())
                .setRightText(R.string.hint_commit)
                .addRightTextAction(v -> checkInput());
        // Copied into a final local so both anonymous watchers can read it.
        final String finalOrigin = origin;
        mEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers follow the same rule: the commit button is white and clickable
                // only when the text differs from the original and is not empty.
                isModified = !TextUtils.equals(finalOrigin, s.toString());
                mActionBar.getRightTextView().setTextColor(ContextCompat.getColor(SingleEditorActivity.this,
                        isModified && !TextUtils.isEmpty(s.toString()) ? R.color.c_ffffff : R.color.white_cecece));
                mActionBar.getRightTextView().setClickable(isModified && !TextUtils.isEmpty(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        mEditorSingle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                isModified = !TextUtils.equals(finalOrigin, s.toString());
                mActionBar.getRightTextView().setTextColor(ContextCompat.getColor(SingleEditorActivity.this,
                        isModified && !TextUtils.isEmpty(s.toString()) ? R.color.c_ffffff : R.color.white_cecece));
                mActionBar.getRightTextView().setClickable(isModified && !TextUtils.isEmpty(s.toString()));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // mEditor always receives the original text and fires its watcher, even for keys that then
        // hide it and show mEditorSingle.
        mEditor.setText(origin);
        mEditor.setSelection(mEditor.length());
        switch (mKey) {
            case KEY_NICK:
                // Filters are installed after the initial text is set, so they limit later edits;
                // a limit of 14 allows seven characters in the doubled range or 14 other
                // characters.
                mEditor.setFilters(new InputFilter[]{new LengthFilter(14)});
                mEditor.setHint(R.string.hint_input_limit);
                break;
            case KEY_JOB:
                mEditor.setHint(R.string.hint_edit_job);
                mEditor.setFilters(new InputFilter[]{new LengthFilter(20)});
                break;
            case "school":
                mEditor.setHint(R.string.hint_edit_school);
                mEditor.setFilters(new InputFilter[]{new LengthFilter(20)});
                break;
            case "hometown":
                mEditor.setHint(R.string.hint_edit_hometown);
                mEditor.setFilters(new InputFilter[]{new LengthFilter(20)});
                break;
            case KEY_RANK:
                mEditor.setHint(R.string.hint_edit_rank);
                mEditor.setFilters(new InputFilter[]{new LengthFilter(20)});
                break;
            case KEY_MOBILE:
                // For the contact keys, mEditorSingle is shown with the original text and its own
                // watcher runs on setText, while mEditor is hidden but keeps its text.
                mEditor.setVisibility(View.GONE);
                mEditorSingle.setVisibility(View.VISIBLE);
                mEditorSingle.setHint("请输入手机号");
                mEditorSingle.setFilters(new InputFilter[]{new LengthFilter(20)});
                mEditorSingle.setText(origin);
                mEditorSingle.setSelection(mEditorSingle.length());
                break;
            case KEY_VX:
                mEditor.setVisibility(View.GONE);
                mEditorSingle.setVisibility(View.VISIBLE);
                mEditorSingle.setHint("请输入微信号");
                mEditorSingle.setFilters(new InputFilter[]{new LengthFilter(20)});
                mEditorSingle.setText(origin);
                mEditorSingle.setSelection(mEditorSingle.length());
                break;
            case KEY_QQ:
                mEditor.setVisibility(View.GONE);
                mEditorSingle.setVisibility(View.VISIBLE);
                mEditorSingle.setHint("请输入QQ号");
                mEditorSingle.setFilters(new InputFilter[]{new LengthFilter(20)});
                mEditorSingle.setText(origin);
                mEditorSingle.setSelection(mEditorSingle.length());
                break;

        }

        K.show(mEditorSingle.getVisibility() == View.VISIBLE ? mEditorSingle : mEditor);
    }

    private void checkInput() {
        // A submission is refused only when both editors are empty; in that case no result is set
        // and the screen stays open.
        if (mEditor.length() == 0 && mEditorSingle.length() == 0) {
            T2.getInstance().show(R.string.text_no_content, Toast.LENGTH_SHORT);
        } else {
            Intent data = new Intent();
            data.putExtra("key", mKey);
            // mEditorSingle's text wins whenever it has any; otherwise mEditor's text is sent, so
            // for "school" the hidden single editor is empty and mEditor's text is returned.
            data.putExtra("value", mEditor.length() == 0 && mEditorSingle.length() == 0 ? "VALUE_NULL" : mEditorSingle.length() == 0 ? mEditor.getText().toString() : mEditorSingle.getText().toString());
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * Limits input by weighted length: each character from U+4E00 to U+9FA5 counts as two, and
     * every other character counts as one.
     */
    private class LengthFilter implements InputFilter {
        private String pattern = "[\\u4e00-\\u9fa5]";
        private int max;

        LengthFilter(int max) {
            this.max = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Weighs the current text, excluding any selected span about to be replaced,
            // plus the whole source. For example, with max 14, two Chinese characters (4) plus
            // "abc" (3) give 7 and are accepted.
            String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
            int destCount = kept.length() + getChineseCount(kept);
            int sourceCount = source.toString().length() + getChineseCount(source.toString());
            // An insertion that would pass max is refused whole rather than cut to fit; with max
            // 20 and nine doubled characters already kept (18), typing "abc" (3) gives 21 and
            // nothing is inserted.
            return destCount + sourceCount > max ? "" : source;
        }

        /**
         * The pattern has no capture groups, so groupCount is 0 and the inner loop runs once per
         * match, adding one for each matching character.
         */
        private int getChineseCount(String str) {
            int count = 0;
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(str);
            while (m.find()) {
                for (int i = 0; i <= m.groupCount(); i++) {
                    count++;
                }
            }
            return count;
        }

    }

}
