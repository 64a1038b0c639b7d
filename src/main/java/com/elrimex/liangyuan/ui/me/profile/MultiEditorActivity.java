/*
 * Edits one multi-line profile text named by the "key" extra and returns the key with the edited
 * text as the activity result. The "title" and "value" extras supply the toolbar title and the
 * starting text. A text watcher compares the editor with the original value to update the
 * character count, the commit button's colour and clickability, and the isModified flag. That flag
 * makes back ask for confirmation. The commit action runs checkInput, which refuses blank text and
 * otherwise finishes with RESULT_OK.
 */
package com.elrimex.liangyuan.ui.me.profile;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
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

public class MultiEditorActivity extends BaseActivity {

    private static final String KEY_INTRO = "myinfo";
    private static final String KEY_SAY = "speak";

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.editor)
    EditText mEditor;

    private String mKey;

    /**
     * Kept in a field so onDestroy can remove the same instance that onViewInit added.
     */
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateChatCount(s.length());

            // The commit button is enabled only when the text differs from origin and is not
            // empty; with origin "abc", typing "abcd" enables it, while deleting everything marks
            // the text modified but leaves the button disabled.
            isModified = !TextUtils.equals(origin, s.toString());
            mActionBar.getRightTextView().setTextColor(ContextCompat.getColor(MultiEditorActivity.this,
                    isModified && !TextUtils.isEmpty(s.toString()) ? R.color.c_ffffff : R.color.white_cecece));
            //添加点击
            mActionBar.getRightTextView().setClickable(isModified && !TextUtils.isEmpty(s.toString()));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private boolean isModified;

    private String origin;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watcher after the base teardown, then drops both references.
        mEditor.removeTextChangedListener(mWatcher);
        mEditor = null;
        mWatcher = null;
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_multi_editor;
    }

    @Override
    public void onBackPressed() {
        // isModified is true whenever the text differs from origin, even when it is empty, so
        // clearing the field also asks before leaving.
        if (isModified) {
            DialogHelper.showIOSDialog(this, "温馨提示", "您修改的资料还未保存，请确认是否退出？", new DialogHelperCallback() {
                @Override
                public void onConfirm() {
                    MultiEditorActivity.this.finish();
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
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        mKey = getIntent().getStringExtra("key");
        initToolBar(toolbar);
        mActionBar
                .reset()
                .setTitle(getIntent().getIntExtra("title", -1))
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed())
                .setRightText(R.string.hint_commit)
                .addRightTextAction(v -> checkInput());
        // The watcher is attached before setText, so loading the original text runs it once; that
        // fills the count label and sets the initial button state and isModified.
        mEditor.addTextChangedListener(mWatcher);
        origin = getIntent().getStringExtra("value");
        // A missing value, or either of the two literal placeholder strings, starts the editor
        // empty, and isModified is then measured against the empty string.
        if (origin == null || TextUtils.equals("编辑", origin) || TextUtils.equals("查看", origin)) {
            origin = "";
        }
        mEditor.setText(origin);
        // Puts the cursor after the loaded text.
        mEditor.setSelection(mEditor.length());
        int hint = R.string.hint_input;
        // The key changes only the hint; any key not listed keeps the generic hint_input.
        switch (mKey) {
            case KEY_INTRO:
                hint = R.string.hint_intro_limit;
                break;
            case KEY_SAY:
                hint = R.string.hint_something;
                break;
            case "career_planning":
                hint = R.string.hint_edit_career_plan;
                break;
            case "life":
                hint = R.string.hint_edit_live;
                break;
            case "love_plan":
                hint = R.string.hint_edit_love_plan;
                break;
            case "family":
                hint = R.string.hint_intro_limit;
                break;
            case "looks":
                hint = R.string.hint_edit_looks;
                break;
            case "parents_situation":
                hint = R.string.hint_edit_family_situation;
                break;
            case "parents_economy":
                hint = R.string.hint_edit_family_economy;
                break;
            case "parents_health":
                hint = R.string.hint_edit_family_insurance;
                break;
        }
        mEditor.setHint(hint);

        K.show(mEditor);

    }

    private void checkInput() {
        // Spaces are stripped before the emptiness check, so text made only of spaces is refused;
        // the "myinfo" key reports hint_intro_limit and other keys report text_no_content, and in
        // both cases no result is set and the screen stays open.
        if (mKey.equals("myinfo") && mEditor.getText().toString().replace(" ", "").length() == 0) {
            T2.getInstance().show(R.string.hint_intro_limit, Toast.LENGTH_SHORT);
        } else if (mEditor.getText().toString().replace(" ", "").length() == 0) {
            T2.getInstance().show(R.string.text_no_content, Toast.LENGTH_SHORT);
        } else {
            Intent data = new Intent();
            data.putExtra("key", mKey);
            // The text is returned as typed, spaces included.
            data.putExtra("value", mEditor.length() == 0 ? "VALUE_NULL" : mEditor.getText().toString());
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    private void updateChatCount(int count) {
        // Formats hint_count with the current length in chars.
        mCount.setText(getString(R.string.hint_count, count));
    }
}
