/*
 * Lets the user file a report with text, a report type chosen from a picker and up to 9 images,
 * then sends it through ReportPresenter. The grid adapter holds image paths plus a trailing
 * "{IMAGE_ITEM_ADD}" marker that is drawn as the add tile. Commit runs as a chain: startCommit
 * asks the presenter to compress, and each view callback starts the next step (upload, then
 * commit). The chain ends in onCommitSuccess, which closes the screen, or in onError. A progress
 * dialog stays up from the start of the chain until one of those two callbacks.
 */
package com.elrimex.liangyuan.ui.dynamic.report;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.util.K;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.P2;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.ImmerseToolBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

public class ReportActivity extends BaseActivity<ReportContract.View, ReportPresenter>
        implements ReportContract.View {

    /**
     * Request code used when opening the image chooser; onActivityResult only takes results that
     * carry this code together with RESULT_OK.
     */
    public static final int REQUEST_CODE = 0x00000000;

    /**
     * Values expected in the "mode" extra. The presenter sends the id as "tpid" to the dynamic
     * endpoint only for TYPE_DYNAMIC, and as "buid" to the index endpoint for any other value,
     * including the -1 default.
     */
    public static final int TYPE_USER    = 0x00000001;
    public static final int TYPE_DYNAMIC = 0x00000002;

    /**
     * Paths from the latest chooser result, rebuilt on each result and given to the adapter after
     * the add tile marker is appended.
     */
    private ArrayList<String> images;

    @BindView(R.id.toolbar)
    ImmerseToolBar         toolBar;
    @BindView(R.id.type)
    TextView               mType;
    @BindView(R.id.list)
    RecyclerView           mList;
    @BindView(R.id.content)
    EditText               mContent;
    @BindView(R.id.count)
    TextView               mCount;
    private   ItemAdapter            mAdapter;
    /**
     * -1 means unset; mReportType stays -1 until a picker choice, and startCommit refuses to send
     * while it is -1.
     */
    private   int                    mReportMode = -1;
    private   int                    mReportType = -1;
    private   int                    mReportId = -1;
    private   ProgressDialog         mProgressDialog;
    private   TextWatcher            mWatcher    = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateCharCount(s.length());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Media last returned by the chooser; it is handed back when the chooser opens again, trimmed
     * by removeImage, and its size gates startCommit.
     */
    private List<LocalMedia> selecteMediadList     = new ArrayList<>(6);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the watcher stops later text changes from reaching updateCharCount once the
        // activity is gone.
        mContent.clearFocus();
        mContent.removeTextChangedListener(mWatcher);
        mContent = null;
        mWatcher = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode == RESULT_OK &&
                (requestCode == ReportActivity.REQUEST_CODE))) {
            // A fresh list each time, because the chooser returns the whole selection rather than
            // only the additions.
            images = new ArrayList<>(12);
            selecteMediadList = PictureSelector.obtainMultipleResult(data);
            if (selecteMediadList != null) {
                // With no scheduler this subscription runs synchronously, so images is fully
                // filled before pretreatment appends the marker.
                Observable.from(selecteMediadList)
                        .subscribe(localMedia -> images.add(localMedia.getPath()));
                pretreatment(images);
                mAdapter.setNewData(images);
            }

        }
    }

    @Override
    public void onError(Throwable e) {
        // Failures in the compress, upload and commit steps all end here, closing the dialog
        // opened by startCommit so the user can try again.
        mProgressDialog.dismiss();
        T2.getInstance().show(e.getMessage(), T2.ERR);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_report;
    }

    @Override
    protected ReportPresenter bindPresenter() {
        return new ReportPresenter(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onViewInit() {
        mReportMode = getIntent().getIntExtra("mode", -1);
        mReportId = getIntent().getIntExtra("data", -1);

        initToolBar(toolBar);
        mActionBar
                .reset()
                .setTitle(R.string.title_report)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed())
                .setRightText(R.string.hint_commit)
                .addRightTextAction(v -> startCommit());

        // Input is capped at 1000 characters, and an insertion that is exactly one space or one
        // newline is replaced by nothing; typing a space is rejected, but pasting "a b" passes
        // because that source is not equal to " ".
        mContent.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(1000),
                (source, start, end, dest, dstart, dend) -> {
                    if (" ".contentEquals(source) || "\n".contentEquals(source))
                        return "";
                    return source;
                }});
        mContent.addTextChangedListener(mWatcher);
        // Runs after the watcher is attached, so onTextChanged fires and the counter shows 0 from
        // the start.
        mContent.setText(null);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.hint_uploading));
        mProgressDialog.setCancelable(false);

        mAdapter = new ItemAdapter(R.layout.activity_image_item);
        // The grid starts with only the add tile, in a four-column layout.
        mAdapter.addData("{IMAGE_ITEM_ADD}");
        mList.setLayoutManager(new GridLayoutManager(this, 4));
        mList.setAdapter(mAdapter);

        mContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    //触摸时调用
                    case MotionEvent.ACTION_DOWN:
                        //得到他的父控件请求不要拦截他的触摸事件
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    //移动时调用
                    case MotionEvent.ACTION_MOVE:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    //离开时调用
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false lets the edit text's own touch handling still run after the
                // intercept request.
                return false;
            }
        });
        K.show(mContent);
    }

    @Override
    public void onCompressSuccess(List<File> files) {
        // Each success callback starts the next presenter step: compressed files are uploaded,
        // then the returned URLs are committed along with the text, mode, type and id.
        getPresenter().doUpload(files);
    }

    @Override
    public void onUploadSuccess(List<String> urls) {
        getPresenter().doCommit(urls, mContent.getText().toString(),
                mReportMode, mReportType, mReportId);
    }

    @Override
    public void onCommitSuccess() {
        mProgressDialog.dismiss();
        T2.getInstance().show(R.string.toast_report_success, T2.OK);
        finish();
    }

    @OnClick(R.id.type)
    @SuppressWarnings("unchecked")
    protected void launchSinglePicker() {
        K.hide(mContent);
        String[] items = getResources().getStringArray(R.array.report);
        OptionsPickerView.OnOptionsSelectListener listener = (options1, options2, options3, v) ->
                updateTypeView(options1);
        OptionsPickerView<String> pickerView =
                new OptionsPickerView.Builder(this, listener)
                        .setCancelColor(getResources().getColor(android.R.color.holo_red_light))
                        .setSubCalSize(14)
                        .setContentTextSize(14)
                        .setLineSpacingMultiplier(4.5f)
                        .build();
        pickerView.setPicker(Arrays.asList(items));
        pickerView.show();
    }

    private void updateTypeView(int which) {
        // The picker index is 0-based while the stored type starts at 1, so choosing the third
        // entry sends type 3.
        mReportType = which + 1;
        mType.setText(getResources().getStringArray(R.array.report)[which]);
        mType.setSelected(true);
    }

    /**
     * Keeps the marker last and only while fewer than 9 images are shown: 3 paths become [p1, p2,
     * p3, marker], while 9 paths get no marker. A list that already holds the marker and has 10
     * entries (9 images plus marker) loses it.
     */
    private void pretreatment(List<String> items) {
        if (!items.contains("{IMAGE_ITEM_ADD}")) {
            if (items.size() < 9) {
                items.add(items.size(), "{IMAGE_ITEM_ADD}");
            }
        } else {
            if (items.size() == 10) {
                items.remove("{IMAGE_ITEM_ADD}");
            }
        }
    }

    private void chooseImage() {
        // Passes the current selection and REQUEST_CODE, so the chooser's result comes back
        // through onActivityResult.
        P2.openDynamicReport(this, REQUEST_CODE, selecteMediadList);
    }

    private void removeImage(int position) {
        // The filter must read mAdapter.getItem(position) before mAdapter.remove(position) below;
        // reading it afterwards would compare against the following path. Every media entry whose
        // path equals the removed cell's path is dropped.
        ArrayList<LocalMedia> temps = new ArrayList<>(5);
        if (selecteMediadList != null) {
            Observable<LocalMedia> observable = Observable.from(selecteMediadList)
                    .filter(localMedia -> !localMedia.getPath().equals(mAdapter.getItem(position)));
            observable.subscribe(temps::add);
        }
        selecteMediadList = temps;

        mAdapter.remove(position);
        // A grid that was full gets its add tile back: removing one of 9 images leaves 8, so the
        // marker is appended, and a full refresh redraws all cells.
        pretreatment(mAdapter.getData());
        mAdapter.notifyDataSetChanged();
    }

    private void startCommit() {
        // Checks run in order (text, then type, then at least one image), and only the first
        // failing one is shown.
        if (mContent.getText().toString().equals("")) {
            T2.getInstance().show(R.string.text_no_content, T2.ERR);
        } else if (mReportType == -1) {
            T2.getInstance().show(R.string.text_no_report_type, T2.ERR);
        } else if (selecteMediadList.size() == 0) {
            T2.getInstance().show(R.string.hint_one_picture, T2.ERR);
        } else {
            mProgressDialog.show();
            // Copies the adapter's data so that removing the marker leaves the list the grid still
            // shows untouched.
            List<String> paths = new ArrayList<>();
            Observable<String> observable = Observable.from(mAdapter.getData());
            observable.subscribe(paths::add);
            paths.remove("{IMAGE_ITEM_ADD}");
            // Starts the compress step; the dialog stays up until onCommitSuccess or onError.
            getPresenter().doCompress(this, paths);
        }
    }

    private void updateCharCount(int count) {
        mCount.setText(getString(R.string.hint_count_feed, count));
    }

    private class ItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The marker cell shows the add icon and opens the chooser, with its clear button
            // hidden; any other item is treated as an image path.
            if (item.equals("{IMAGE_ITEM_ADD}")) {
                helper.setImageResource(R.id.iv_image, R.drawable.ic_add_feedback_photo);
                helper.setOnClickListener(R.id.iv_image, v -> chooseImage());
                helper.setVisible(R.id.iv_clear, false);
            } else {
                L.getInstance().load(item, (ImageView) helper.getView(R.id.iv_image));
                helper.setVisible(R.id.iv_clear, true);
                // getLayoutPosition is read when the clear icon is tapped, not when the cell is
                // bound, so the position matches where the cell sits after earlier removals.
                helper.setOnClickListener(R.id.iv_clear,
                        v -> removeImage(helper.getLayoutPosition()));
            }
        }
    }
}
