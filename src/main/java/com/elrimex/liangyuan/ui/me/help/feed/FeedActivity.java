/*
 * Collects written feedback plus up to four photos, then sends them through a three-stage chain
 * run by the presenter: compress, upload, commit. Each stage reports back through a View callback,
 * and that callback starts the next stage. The progress dialog opened in startCommit therefore
 * stays up until the commit succeeds or onError runs. The grid holds image paths plus one
 * placeholder entry that is drawn as the add button, and it is kept in step with the picker's
 * selection list.
 */
package com.elrimex.liangyuan.ui.me.help.feed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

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
import java.util.List;

import rx.Observable;

public class FeedActivity extends BaseActivity<FeedContract.View, FeedPresenter> implements FeedContract.View {

    /**
     * Request code matched in onActivityResult to pick out results from the gallery that
     * chooseImage opens.
     */
    private static final int REQUEST_CODE = 0x00;
    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.list)
    RecyclerView mList;

    private ItemAdapter mAdapter;
    /**
     * Updates the counter and the commit label colour on every edit. This includes the
     * setText(null) in onViewInit, which sets the initial count of zero.
     */
    private TextWatcher mWatcher = new TextWatcher() {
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
    private ProgressDialog mProgressDialog;
    /**
     * The current picker selection. It is passed back into the gallery when the gallery opens
     * again, and removeImage trims it so it matches the grid.
     */
    private List<LocalMedia> selecteMediadList = new ArrayList<>(6);
    private ArrayList<String> images;
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watcher before the references are dropped, so no later text events reach
        // updateCharCount.
        mContent.removeTextChangedListener(mWatcher);
        mContent = null;
        mWatcher = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            // Builds a fresh path list from the whole selection, so the grid is replaced rather
            // than added to. For example, picking three photos gives [p1, p2, p3], and
            // pretreatment then appends the placeholder as a fourth cell.
            ArrayList<String> images = new ArrayList<>(6);
            selecteMediadList = PictureSelector.obtainMultipleResult(data);
            Observable.from(selecteMediadList).subscribe(localMedia -> {
                images.add(localMedia.getPath());
            });
            pretreatment(images);
            mAdapter.setNewData(images);
        }
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        mProgressDialog.dismiss();
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_me_feed;
    }

    @Override
    protected FeedPresenter bindPresenter() {
        return new FeedPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar.reset().setTitle(R.string.title_feed).setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed()).setRightText(R.string.hint_commit)
                .addRightTextAction(v -> startCommit());
        // The length filter caps the text at 1000 characters. The second filter drops any
        // insertion that is exactly one space or one newline, so typing those keys does nothing,
        // while pasted text that contains them passes unchanged.
        mContent.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(1000),
                (source, start, end, dest, dstart, dend) -> {
                    if (" ".contentEquals(source) || "\n".contentEquals(source)) {
                        return "";
                    }
                    return source;
                }});
        mContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                K.hide(mContent);
            }
        });

        mContent.addTextChangedListener(mWatcher);
        // Clearing the text after the watcher is attached fires the watcher once, so the counter
        // and the commit colour start in their zero state.
        mContent.setText(null);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.hint_uploading));
        // Not cancelable, so the dialog stays until onCommitSuccess or onError dismisses it.
        mProgressDialog.setCancelable(false);

        mAdapter = new ItemAdapter(R.layout.activity_image_item);
        // The placeholder starts as the only item, so the grid shows just the add cell. Four
        // columns match the four-image limit that pretreatment keeps.
        mAdapter.addData("{IMAGE_ITEM_ADD}");
        mList.setLayoutManager(new GridLayoutManager(this, 4));
        mList.setAdapter(mAdapter);


        K.show(mContent);

    }

    @Override
    public void onCompressSuccess(List<File> files) {
        // Submissions without images arrive here with null, and doUpload passes that straight on
        // to onUploadSuccess.
        getPresenter().doUpload(files);
    }

    @Override
    public void onUploadSuccess(List<String> urls) {
        getPresenter().doCommit(this, urls, mContent.getText().toString());
    }

    @Override
    public void onCommitSuccess() {
        mProgressDialog.dismiss();
        T2.getInstance().show(R.string.hint_commit_success,Toast.LENGTH_LONG);
        finish();
    }

    /**
     * Adds or removes the placeholder in place so it is the last cell only while fewer than four
     * images are shown. For example, removing one of four images leaves [a, b, c]: there is no
     * placeholder and the size is 3, so the list becomes [a, b, c, placeholder]. A list of four
     * images and no placeholder gets nothing added. A list of five items that includes the
     * placeholder loses the placeholder.
     */
    private void pretreatment(List<String> items) {
        if (!items.contains("{IMAGE_ITEM_ADD}")) {
            if (items.size() < 4) {
                items.add(items.size(), "{IMAGE_ITEM_ADD}");
            }
        } else {
            if (items.size() == 5) {
                items.remove("{IMAGE_ITEM_ADD}");
            }
        }
    }

    private void chooseImage() {
        P2.openDynamicGallery(this, REQUEST_CODE, selecteMediadList);
    }

    private void removeImage(int position) {
        // mAdapter.getItem(position) must be read before the item is removed below, otherwise the
        // position would point at the next image. Every media entry whose path equals the removed
        // path is dropped, duplicates included.
        ArrayList<LocalMedia> temps = new ArrayList<>(5);
        if (selecteMediadList != null) {
            Observable.from(selecteMediadList).filter(localMedia -> !localMedia.getPath().equals(mAdapter.getItem(position))).
                    subscribe(localMedia -> temps.add(localMedia));
        }
        mAdapter.remove(position);
        selecteMediadList = temps;
        // Runs again after the removal so a full grid gets its add cell back. All cells are then
        // refreshed because the last position has changed.
        pretreatment(mAdapter.getData());
        mAdapter.notifyDataSetChanged();
    }

    private void startCommit() {
        // Blocks submission when nothing has been typed; images alone are not enough.
        if (mContent.getText().toString().equals("")) {
            T2.getInstance().show(R.string.text_no_content, Toast.LENGTH_SHORT);
        } else {
            mProgressDialog.show();
            List<String> paths = new ArrayList<>();
            // Copies the grid data so that removing the placeholder leaves the adapter's own list
            // untouched.
            Observable.from(mAdapter.getData()).subscribe(s -> paths.add(s));
            paths.remove("{IMAGE_ITEM_ADD}");
            getPresenter().doCompress(this, paths);
        }
    }

    private void updateCharCount(int count) {
        // Colours the commit label by whether any text exists: c_ffffff when the count is above
        // zero, white_cecece at zero.
        mActionBar.getRightTextView().setTextColor(count > 0 ? getResources().getColor(R.color.c_ffffff)
                : getResources().getColor(R.color.white_cecece));
        mCount.setText(getString(R.string.hint_count_feed, count));
    }

    private class ItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The placeholder cell shows the add icon, opens the gallery on click, and hides the
            // clear button. Any other item is an image path: it is loaded into the cell and its
            // clear button is shown.
            if (item.equals("{IMAGE_ITEM_ADD}")) {
                helper.setImageResource(R.id.iv_image, R.drawable.ic_add_feedback_photo);
                helper.setOnClickListener(R.id.iv_image, v -> chooseImage());
                helper.setVisible(R.id.iv_clear, false);
            } else {
                L.getInstance().load(item, (ImageView) helper.getView(R.id.iv_image));
                helper.setVisible(R.id.iv_clear, true);
                // getLayoutPosition is read at click time, so the index is still right after
                // earlier cells have been removed.
                helper.setOnClickListener(R.id.iv_clear, v -> removeImage(helper.getLayoutPosition()));
            }
        }
    }
}
