/*
 * Drives a form for one of three certificate kinds, chosen by the int extra "data": 3, 2, or any
 * other value, which is handled as 1. On the form the user writes a description and attaches
 * photos in a two-column grid, and for type 1 also picks an entry from the academic array. The
 * extra "mode" sets behaviour: 1 shows a read-only view, 2 shows a failure status and reuses the
 * id from "ids", and 0 opens PublishActivity after success. Submitting runs a presenter chain in
 * fixed order (compress, upload, combine with the current list, commit by type, then fetch the
 * created topic), and each step's callback starts the next. mImages is shared by the grid adapter,
 * the picker result, removal and the input check, and may hold the marker string that draws the
 * add tile.
 */
package com.elrimex.liangyuan.ui.me.cert.edit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.SimpleTopic;
import com.elrimex.liangyuan.ui.dynamic.publish.PublishActivity;
import com.elrimex.liangyuan.util.K;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.P2;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.ExampleDialog;
import com.elrimex.liangyuan.view.ImmerseToolBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

public class EditActivity extends BaseActivity<EditContract.View, EditPresenter> implements EditContract.View {

    /**
     * Request code passed to the gallery in chooseImage and matched in onActivityResult; results
     * with any other request code are ignored there.
     */
    private static final int REQUEST_CODE = 0;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.nv_content)
    NestedScrollView nv_content;
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.ll_academic)
    LinearLayout ll_academic;
    @BindView(R.id.tv_academic)
    TextView tv_academic;
    @BindView(R.id.tv_what)
    TextView tv_what;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.tv_why)
    TextView tv_why;
    @BindView(R.id.iv_example_1)
    ImageView iv_example_1;
    @BindView(R.id.iv_example_2)
    ImageView iv_example_2;
    @BindView(R.id.tv_example_1)
    TextView tv_example_1;
    @BindView(R.id.tv_example_2)
    TextView tv_example_2;
    @BindView(R.id.bt_none)
    Button bt_none;
    @BindView(R.id.bt_plan)
    Button bt_plan;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.bt_ok)
    Button bt_ok;
    @BindView(R.id.tv_status)
    TextView tv_status;

    /**
     * Certificate kind from extra "data"; in onViewInit 3 and 2 select their own strings, and
     * every other value gets the type 1 strings.
     */
    private int mType;
    /**
     * Extra "mode": 1 locks the form for viewing, 2 allows resubmission with mId, and 0 launches
     * PublishActivity once the commit finishes.
     */
    private int mMode;
    private int mAcademic = -1;
    /**
     * Id sent with every commit; it stays -1 unless mode 2 reads it from the extra "ids".
     */
    private int mId = -1;
    /**
     * Paths shown in the grid, in order, plus the add-tile marker when present; passed whole,
     * marker included, to doCompress and doCombine.
     */
    private List<String> mImages;
    private ItemAdapter mAdapter;
    private ProgressDialog mProgressDialog;
    /**
     * Last picker result, handed to P2 when the gallery opens again and pruned by removeImage when
     * a photo is deleted.
     */
    private List<LocalMedia> selectedList;

    /**
     * Re-evaluates the submit button on every edit of the description, including the setText done
     * by controlView.
     */
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkInput();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        et_desc.removeTextChangedListener(mWatcher);
        et_desc = null;
        mWatcher = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful return from the gallery; a cancelled pick leaves the grid and
        // selectedList unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            // Replaces the list with only the picked paths, so entries that came from the "list"
            // extra are not kept after a pick.
            mImages = new ArrayList<>(6);
            selectedList = PictureSelector.obtainMultipleResult(data);
            if (selectedList != null && selectedList.size() > 0) {
                Observable.from(selectedList).subscribe(it -> {
                    mImages.add(it.getPath());
                });
            }
            // The add tile is appended only while fewer than four photos are picked: 3 picks give
            // [p1, p2, p3, marker], while 4 picks give no tile and the grid offers no further
            // picking.
            if (!mImages.contains(ItemAdapter.IMAGE_ITEM_ADD)) {
                if (mImages.size() < 4) {
                    mImages.add(mImages.size(), ItemAdapter.IMAGE_ITEM_ADD);
                }
            } else if (mImages.size() == 5) {
                mImages.remove(ItemAdapter.IMAGE_ITEM_ADD);
            }
            // The adapter and the submit button are refreshed after every list change.
            mAdapter.setNewData(mImages);
            checkInput();
        }
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        mProgressDialog.dismiss();
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_cert_edit;
    }

    @Override
    protected EditPresenter bindPresenter() {
        return new EditPresenter(this);
    }

    @Override
    protected void onViewInit() {
        // Resource ids for the texts of the chosen type, filled by the switch below.
        int title, what, desc, why, example1, example2, none, plan, text;

        // Type defaults to 1 and mode to 0 when the extras are absent.
        mType = getIntent().getIntExtra("data", 1);
        mMode = getIntent().getIntExtra("mode", 0);

        switch (mType) {
            case 3:
                title = R.string.hint_cert_car;
                what = R.string.hint_what_car;
                desc = R.string.hint_desc_car;
                why = R.string.hint_why_car;
                example1 = R.string.hint_example_car_1;
                example2 = R.string.hint_example_car_2;
                none = R.string.hint_none_car;
                plan = R.string.hint_plan_car;
                text = R.string.hint_text_car;
                // Types 3 and 2 have no academic choice, so the row is hidden and its click
                // cleared; checkInput also skips the academic check for them.
                ll_academic.setVisibility(View.GONE);
                ll_academic.setOnClickListener(null);
                break;
            case 2:
                title = R.string.hint_cert_house;
                what = R.string.hint_what_house;
                desc = R.string.hint_desc_house;
                why = R.string.hint_why_house;
                example1 = R.string.hint_example_house_1;
                example2 = R.string.hint_example_house_2;
                none = R.string.hint_none_house;
                plan = R.string.hint_plan_house;
                text = R.string.hint_text_house;
                ll_academic.setVisibility(View.GONE);
                ll_academic.setOnClickListener(null);
                break;
            // Type 1 and any unknown type use the academic texts and make the row open the picker.
            case 1:
            default:
                title = R.string.hint_cert_academic;
                what = R.string.hint_what_academic;
                desc = R.string.hint_desc_academic;
                why = R.string.hint_why_academic;
                example1 = R.string.hint_example_academic_1;
                example2 = R.string.hint_example_academic_2;
                none = R.string.hint_none_academic;
                plan = R.string.hint_plan_academic;
                text = R.string.hint_text_academic;
                ll_academic.setVisibility(View.VISIBLE);
                ll_academic.setOnClickListener(v -> chooseAcademic());
                break;
        }
        tv_what.setText(what);
        et_desc.setHint(desc);
        tv_why.setText(why);
        tv_example_1.setText(example1);
        tv_example_2.setText(example2);
        // Starts loading the example images; the result arrives in onFetchExampleSuccess.
        getPresenter().doFetchExample(mType);
        bt_none.setText(none);
        bt_plan.setText(plan);
        // This runs before controlView sets mId; the button listeners read mId at click time, so a
        // mode-2 id set later is still used.
        controlButton();
        tv_hint.setText(text);

        // The watcher is attached before controlView sets the description text, so that setText
        // also runs checkInput, which needs mImages to exist already.
        et_desc.addTextChangedListener(mWatcher);
        mActionBar.reset().setTitle(title).setLeftIcon(R.drawable.left).addLeftIconAction(v -> {
            onBackPressed();
        });
        initToolBar(toolbar);
        // On any scroll, et_desc is passed to K and focus moves to the root layout, taking focus
        // off the description.
        nv_content.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            K.hide(et_desc);
            ll_root.requestFocus();
        });
        // Not cancelable, so only onError or onFetchTopicSuccess closes it once shown.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.hint_uploading));
        mProgressDialog.setCancelable(false);
        // controlList must run before controlView, because controlView calls checkInput, which
        // needs a non-null mImages to iterate.
        controlList();
        if (mMode == 1 || mMode == 2) {
            controlView();
        }
    }

    @Override
    public void onFetchExampleSuccess(String example1, String example2) {
        L.getInstance().load(example1, iv_example_1);
        L.getInstance().load(example2, iv_example_2);
        iv_example_1.setOnClickListener(v -> ExampleDialog.getNewInstance(example1).show(getSupportFragmentManager(), null));
        iv_example_2.setOnClickListener(v -> ExampleDialog.getNewInstance(example2).show(getSupportFragmentManager(), null));
    }

    @Override
    public void onCompressSuccess(List<File> files) {
        getPresenter().doUpload(files);
    }

    @Override
    public void onUploadSuccess(List<String> images) {
        getPresenter().doCombine(images, mImages);
    }

    @Override
    public void onCombineSuccess(String images) {
        switch (mType) {
            case 3: {
                getPresenter().doCommitCar(images, 2, et_desc.getText().toString(), mId);
                break;
            }
            case 2: {
                getPresenter().doCommitHouse(images, 2, et_desc.getText().toString(), mId);
                break;
            }
            case 1: {
                getPresenter().doCommitAcademic(images, et_desc.getText().toString(), tv_academic.getText().toString(), mId);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onCommitSuccess(int topicId) {
        getPresenter().doFetchTopic(topicId);
    }

    @Override
    public void onFetchTopicSuccess(SimpleTopic topic) {
        T2.getInstance().show(R.string.toast_cert_success, Toast.LENGTH_LONG);
        mProgressDialog.dismiss();
        if (mMode == 0) {
            Intent intent = new Intent(this, PublishActivity.class);
            intent.putExtra("mode", 3);
            intent.putExtra("list", new ArrayList());
            intent.putExtra("object", topic);
            intent.putExtra("boolean", true);
            startActivity(intent);
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Enables bt_ok only when the trimmed description is non-empty and mImages holds at least one
     * real photo, not just the marker; for type 1 the academic text must also differ from its
     * placeholder string. Example: text "abc" with [photo, marker] enables it, while [marker]
     * alone disables it.
     */
    private void checkInput() {
        boolean can;

        List<String> temp = new ArrayList<>();
        Observable<String> observable = Observable.from(mImages)
                .filter(s -> !s.equals(ItemAdapter.IMAGE_ITEM_ADD));
        observable.subscribe(item -> {
            temp.add(item);
        });
        can = et_desc.getText().toString() != null &&
                !"".equals(et_desc.getText().toString().trim()) &&
                temp.size() > 0;
        if (mType == 1) {
            can &= !tv_academic.getText().toString().equals("请选择");
        }
        bt_ok.setEnabled(can);
        bt_ok.setBackgroundResource(can ? R.drawable.button_black_enable : R.drawable.button_black_disable);
        // The listener is set again on every check; it compresses the whole list and shows the
        // blocking dialog, which starts the submit chain, and it fires only while the button is
        // enabled.
        bt_ok.setOnClickListener(v -> {
            getPresenter().doCompress(this, mImages);
            mProgressDialog.show();
        });
    }

    private void launchSinglePicker() {
        // Options come from the academic string array; the picked index selects the text for
        // tv_academic, and checkInput runs so the button reflects the new choice.
        String[] menus = getResources().getStringArray(R.array.academic);
        OptionsPickerView.OnOptionsSelectListener listener = (option1, option2, options3, v) -> {
            tv_academic.setText(menus[option1]);
            tv_academic.setTextColor(getResources().getColor(R.color.primary_text));
            checkInput();
        };
        OptionsPickerView<String> pickerView = new OptionsPickerView.Builder(EditActivity.this, listener)
                .setCancelColor(getResources().getColor(android.R.color.holo_red_light))
                .setSubCalSize(14)
                .setContentTextSize(14)
                .setLineSpacingMultiplier(4.5f)
                .build();
        pickerView.setPicker(Arrays.asList(menus));
        pickerView.show();
    }

    private void controlButton() {
        // Type 1 never shows the two shortcut buttons; other types show them only when the extra
        // "boolean" is true.
        if (mType == 1) {
            bt_none.setVisibility(View.GONE);
            bt_plan.setVisibility(View.GONE);
        } else {
            boolean show = getIntent().getBooleanExtra("boolean", false);
            if (show) {
                bt_none.setVisibility(View.VISIBLE);
                bt_plan.setVisibility(View.VISIBLE);
                // Commits with empty urls and detail and type argument 1, skipping the photo
                // steps, so onCommitSuccess follows directly.
                bt_none.setOnClickListener(v -> {
                    switch (mType) {
                        case 2: {
                            getPresenter().doCommitHouse("", 1, "", mId);
                            break;
                        }
                        case 3: {
                            getPresenter().doCommitCar("", 1, "", mId);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                    mProgressDialog.show();
                });
                // Same as bt_none, but with type argument 3.
                bt_plan.setOnClickListener(v -> {
                    switch (mType) {
                        case 2: {
                            getPresenter().doCommitHouse("", 3, "", mId);
                            break;
                        }
                        case 3: {
                            getPresenter().doCommitCar("", 3, "", mId);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                    mProgressDialog.show();
                });
            } else {
                bt_none.setVisibility(View.GONE);
                bt_plan.setVisibility(View.GONE);
            }
        }
    }

    private void controlList() {
        // Starts from the "list" extra when it is given; a missing extra gives an empty list.
        mImages = getIntent().getStringArrayListExtra("list");
        if (mImages == null) {
            mImages = new ArrayList<>();
            // Mode 1 gets no add tile; otherwise the marker is appended when there are fewer than
            // six entries. Example: 2 passed paths give [p1, p2, marker], while 6 give no tile.
            if (mMode != 1) {
                mImages.add(ItemAdapter.IMAGE_ITEM_ADD);
            }
        } else {
            if (mImages.size() < 6 && mMode != 1) {
                mImages.add(ItemAdapter.IMAGE_ITEM_ADD);
            }
        }
        mAdapter = new ItemAdapter(R.layout.activity_cert_edit_item);
        mAdapter.setNewData(mImages);

        // Two columns; nested scrolling is off so the grid scrolls with the outer
        // NestedScrollView.
        mList.setLayoutManager(new GridLayoutManager(this, 2));
        mList.setNestedScrollingEnabled(false);
        mList.setAdapter(mAdapter);
    }

    private void controlView() {
        // Prefills the academic text from "extra0" and the description from "extra1"; the
        // description setText also triggers the watcher.
        tv_academic.setText(getIntent().getStringExtra("extra0"));
        tv_academic.setTextColor(getResources().getColor(R.color.primary_text));
        et_desc.setText(getIntent().getStringExtra("extra1"));
        // Mode 1 shows the in-review status and disables every edit path (academic row,
        // description and submit button); the adapter also hides delete in this mode.
        if (mMode == 1) {
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText(R.string.text_review_ing);
            tv_status.setBackgroundColor(Color.parseColor("#FF9FA3A3"));
            ll_academic.setOnClickListener(null);
            et_desc.setEnabled(false);
            et_desc.setTextColor(getResources().getColor(R.color.primary_text));
            bt_ok.setVisibility(View.GONE);
        } else if (mMode == 2) {
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText(R.string.text_review_fail);
            tv_status.setBackgroundColor(Color.parseColor("#FFFD6566"));
            mId = getIntent().getIntExtra("ids", -1);
        }
        // Runs once more so bt_ok reflects the prefilled values.
        checkInput();
    }

    private void chooseAcademic() {
        launchSinglePicker();
    }

    private void chooseImage() {
        P2.openDynamicGallery(this, REQUEST_CODE, selectedList);
    }

    /**
     * Removes the first entry equal to path, drops matching entries from selectedList (a null
     * selectedList becomes empty), and restores the add tile if there is room. Example: [a, b, c,
     * d, e, f] minus c gives [a, b, d, e, f, marker].
     */
    private void removeImage(String path) {
        ArrayList<LocalMedia> temps = new ArrayList<>(5);

        mImages.remove(path);
        if (selectedList != null) {
            Observable<LocalMedia> observable = Observable.from(selectedList)
                    .filter(it -> !it.getPath().equals(path));
            observable.subscribe(element -> temps.add(element));
        }
        selectedList = temps;
        if (mImages.size() < 6) {
            if (!mImages.contains(ItemAdapter.IMAGE_ITEM_ADD)) {
                mImages.add(ItemAdapter.IMAGE_ITEM_ADD);
            }
        }
        mAdapter.setNewData(mImages);
        checkInput();
    }

    /**
     * Grid adapter over mImages; the marker string renders as the add tile and every other string
     * as a photo path.
     */
    private class ItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Sentinel kept in the list for the add tile; it is compared with equals, so a path with
         * the same text would render as the tile.
         */
        private static final String IMAGE_ITEM_ADD = "{IMAGE_ITEM_ADD}";

        ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Rows are recycled, so each branch sets every visibility, image and listener; leaving
            // one out would show a stale photo or handler from another row.
            if (item.equals(IMAGE_ITEM_ADD)) {
                helper.setVisible(R.id.tv_choose, true);
                helper.setVisible(R.id.tv_mask, false);
                helper.setVisible(R.id.iv_del, false);
                helper.setOnClickListener(R.id.tv_choose, v -> chooseImage());
                helper.setOnClickListener(R.id.iv_del, null);
                helper.setImageResource(R.id.iv_image, android.R.color.transparent);
                helper.setOnClickListener(R.id.iv_image, null);
            } else {
                helper.setVisible(R.id.tv_choose, false);
                // In mode 1 the mask and delete icon stay hidden, so photos can only be previewed.
                helper.setVisible(R.id.tv_mask, mMode != 1);
                helper.setVisible(R.id.iv_del, mMode != 1);
                helper.setOnClickListener(R.id.tv_choose, null);
                helper.setOnClickListener(R.id.iv_del, v -> removeImage(item));
                L.getInstance().load(item, (ImageView) helper.getView(R.id.iv_image));
                helper.setOnClickListener(R.id.iv_image, v -> ExampleDialog.getNewInstance(item).show(getSupportFragmentManager(), null));
            }
        }
    }

}
