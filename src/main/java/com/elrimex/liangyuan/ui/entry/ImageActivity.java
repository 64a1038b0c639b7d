/*
 * Collects one cropped main image plus a grid of up to four more images, then passes them to the
 * publish screen. The grid's data is a list of path strings in which the literal
 * "{IMAGE_ITEM_ADD}" marks the add tile. pretreatment keeps that tile at the end while there is
 * room, and checkInput enables Next only when both parts are filled. Picker results come back
 * through onActivityResult, keyed by request code. selectedMediaList remembers the grid picks so
 * the picker reopens with them selected, and Back offers browsing instead of leaving.
 */
package com.elrimex.liangyuan.ui.entry;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.dynamic.publish.PublishActivity;
import com.elrimex.liangyuan.ui.entry.gallery.GalleryActivity;
import com.elrimex.liangyuan.ui.entry.look.index.IndexActivity;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.P2;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.SquareImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class ImageActivity extends BaseActivity {

    /**
     * REQUEST_IMAGE picks the single cropped main image; REQUEST_PUBLISH picks the multi-image
     * grid.
     */
    private static final int REQUEST_IMAGE = 0;
    private static final int REQUEST_PUBLISH = 1;

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.tv_image)
    TextView tv_image;
    @BindView(R.id.iv_image)
    SquareImageView iv_image;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.bt_next)
    Button bt_next;

    private ItemAdapter mAdapter;
    /**
     * Grid picks as the picker returned them; they are passed back to the picker as the current
     * selection and pruned in removeImage.
     */
    private List<LocalMedia> selectedMediaList;
    /**
     * Crop path of the main image, or null when none is chosen; null keeps Next disabled.
     */
    private String mImagePath;

    @Override
    protected int bindLayout() {
        return R.layout.activity_image;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar.reset()
                .setTitle(R.string.title_image)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());

        tv_image.setOnClickListener(v -> chooseImage(REQUEST_IMAGE));

        // Clicking the preview with no image set does nothing.
        iv_image.setOnClickListener(v -> {
            if (mImagePath != null)
                launchGallery(0, mImagePath);
        });

        iv_clear.setOnClickListener(v -> {
            iv_image.setImageDrawable(null);
            mImagePath = null;
            checkInput();
        });

        bt_next.setOnClickListener(v -> launchPublish());

        // The grid starts with only the add tile.
        ArrayList<String> data = new ArrayList<>();
        data.add("{IMAGE_ITEM_ADD}");

        mAdapter = new ItemAdapter(R.layout.activity_image_item);
        mAdapter.addData(data);

        // Four columns, so the add tile plus up to three images, or four images alone, fit in one
        // row.
        rv_list.setLayoutManager(new GridLayoutManager(this, 4));
        rv_list.setAdapter(mAdapter);
    }

    private void chooseImage(int requestCode) {
        if (requestCode == REQUEST_IMAGE)
            P2.openGalleryWithCrop(this, requestCode);
        else
            P2.openDynamicGallery(this, requestCode, selectedMediaList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Both chains below receive the same request code, and each filter passes only its
            // own, so at most one of them runs, like a switch.
            Observable.just(requestCode)
                    .filter(it -> it == REQUEST_IMAGE)
                    .flatMap(it -> {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // The first result's crop path is used; a null or empty result emits
                        // nothing and leaves the current image unchanged.
                        if (selectList != null && selectList.size() > 0) {
                            return Observable.just(selectList.get(0).getCutPath());
                        } else {
                            return Observable.empty();
                        }
                    })
                    .subscribe(this::loadImage);
            Observable.just(requestCode)
                    .filter(it -> it == REQUEST_PUBLISH)
                    .subscribe(it -> {
                        selectedMediaList = PictureSelector.obtainMultipleResult(data);
                        if (selectedMediaList != null) {
                            // Replaces the whole grid with the new picks: two picked paths a and b
                            // become [a, b, {IMAGE_ITEM_ADD}].
                            ArrayList<String> images = new ArrayList<>(6);
                            Observable.from(selectedMediaList)
                                    .subscribe(it2 -> images.add(it2.getPath()));
                            pretreatment(images);
                            mAdapter.setNewData(images);
                            checkInput();
                        }
                    });
        }
    }

    private void loadImage(String path) {
        mImagePath = path;
        L.getInstance().load(path, iv_image);
        checkInput();
    }

    private void checkInput() {
        boolean can_0 = mImagePath != null;
        // Requires at least one real image in the grid: [] and [{IMAGE_ITEM_ADD}] give false,
        // while [a, {IMAGE_ITEM_ADD}] gives true.
        boolean can_1 = !(mAdapter.getData().size() == 1 &&
                mAdapter.getData().contains("{IMAGE_ITEM_ADD}")) &&
                mAdapter.getData().size() != 0;
        boolean can = can_0 && can_1;

        bt_next.setEnabled(can);
        bt_next.setBackgroundResource(
                can ? R.drawable.button_black_enable : R.drawable.button_black_disable
        );

        // The pick prompt and the clear button swap places depending on whether a main image
        // exists.
        tv_image.setVisibility(can_0 ? View.GONE : View.VISIBLE);
        iv_clear.setVisibility(can_0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The dialog never finishes this screen itself: the positive button opens the browse
        // screen, and the negative one only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.back_image)
                .setPositiveButton(R.string.hint_look_first, (dialog, which) -> launchLook())
                .setNegativeButton(R.string.hint_cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    // Keeps the "add" tile at the end while fewer than four images are chosen
    private void pretreatment(List<String> items) {
        // Adds the tile when it is absent and fewer than four images remain, so [a, c, d] becomes
        // [a, c, d, tile] and [a, b, c, d] stays as it is. With the tile present, a size of 5
        // means four images plus the tile, so the tile is dropped.
        if (!items.contains("{IMAGE_ITEM_ADD}")) {
            if (items.size() < 4)
                items.add(items.size(), "{IMAGE_ITEM_ADD}");
        } else if (items.size() == 5)
            items.remove("{IMAGE_ITEM_ADD}");
    }

    private class ItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            if (item.equals("{IMAGE_ITEM_ADD}")) {
                helper.setImageResource(R.id.iv_image, R.drawable.add);
                helper.setOnClickListener(R.id.iv_image, v -> chooseImage(REQUEST_PUBLISH));
                helper.setVisible(R.id.iv_clear, false);
            } else {
                L.getInstance().load(item, helper.getView(R.id.iv_image));
                helper.setVisible(R.id.iv_clear, true);
                // The layout position is read at click time instead of being captured now, so it
                // stays correct after earlier rows are removed. The grid has no header, so that
                // position is also the index into the adapter data.
                helper.setOnClickListener(R.id.iv_clear, v -> removeImage(helper.getLayoutPosition()));
                helper.setOnClickListener(R.id.iv_image, v -> launchGallery(helper.getLayoutPosition()));
            }
        }
    }

    private void removeImage(int position) {
        // The matching LocalMedia is filtered out before the row is removed, because
        // mAdapter.getItem(position) must still return the path being deleted.
        ArrayList<LocalMedia> temps = new ArrayList<>(5);
        if (selectedMediaList != null) {
            Observable.from(selectedMediaList)
                    .filter(it -> !it.getPath().equals(mAdapter.getItem(position)))
                    .subscribe(temps::add);
        }
        mAdapter.remove(position);
        selectedMediaList = temps;
        // Re-adds the add tile if the removal left room. notifyDataSetChanged then redraws every
        // row, including a tile appended straight to the data list.
        pretreatment(mAdapter.getData());
        mAdapter.notifyDataSetChanged();
        checkInput();
    }

    private void launchPublish() {
        Intent intent = new Intent(this, PublishActivity.class);
        intent.putExtra("mode", 2);
        intent.putExtra("data", mImagePath);
        // The copy has the add tile removed so that only real paths are sent as "list"; the list
        // holds at most one tile, so a single removal is enough.
        ArrayList<String> data = new ArrayList<>(mAdapter.getData());
        for (String s : mAdapter.getData()) {
            if (s.equals("{IMAGE_ITEM_ADD}")) {
                data.remove("{IMAGE_ITEM_ADD}");
                break;
            }
        }
        intent.putExtra("list", data);
        startActivity(intent);
    }

    private void launchLook() {
        // The gender comes from the first stored User record.
        User user = App.realm.where(User.class).findFirst();

        Intent intent = new Intent(this, IndexActivity.class);
        intent.putExtra("gender", user.getGender());
        intent.putExtra("search_type", 2);
        intent.putExtra("user_type", 1);
        intent.putExtra("boolean", true);
        startActivity(intent);
    }

    /**
     * With no paths given, shows every grid image except the tile. Because the tile is always
     * last, position indexes this list the same way it indexes the grid. With paths given, as for
     * the main image, only those paths are shown.
     */
    private void launchGallery(int position, String... paths) {
        ArrayList<String> data = new ArrayList<>();
        if (paths.length == 0)
            Observable.from(mAdapter.getData())
                    .filter(it -> !it.equals("{IMAGE_ITEM_ADD}"))
                    .subscribe(data::add);
        else
            Collections.addAll(data, paths);
        Intent intent = new Intent(this, GalleryActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
