// Stand-in for PictureSelector's picker screen (com.luck.picture.lib, not served here): a grid of
// the images in the device's Pictures and DCIM folders (and one level of sub-folders), newest
// first. A tap picks or unpicks an image; "完成" sends the picked ones back in the order picked
// (PictureSelector.putIntentResult). With a maximum of one, the tap itself sends the image back.
// With cropping, each sent image carries a square copy cut from its centre.
package com.luck.picture.lib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PictureSelectorActivity extends Activity {

    static final String EXTRA_MAX = "maxSelectNum";
    static final String EXTRA_CROP = "enableCrop";
    static final String EXTRA_SELECTED = "selectList";

    private final List<File> images = new ArrayList<>();
    private ArrayList<LocalMedia> picked;
    private int max;
    private boolean crop;
    private Button done;
    private BaseAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        max = getIntent().getIntExtra(EXTRA_MAX, 9);
        crop = getIntent().getBooleanExtra(EXTRA_CROP, false);
        picked = (ArrayList<LocalMedia>) getIntent().getSerializableExtra(EXTRA_SELECTED);
        if (picked == null) picked = new ArrayList<>();
        // Only files under Pictures and DCIM, one sub-folder deep, are listed. PictureSelector
        // itself queries MediaStore, so it also shows images kept in other folders.
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            collect(Environment.getExternalStoragePublicDirectory(dir), 1);
        }
        Collections.sort(images, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        int pad = dp(8);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(images.isEmpty() ? "没有图片" : "选择图片");
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = new Button(this);
        done.setOnClickListener(v -> finishWith(picked));
        bar.addView(done);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(dp(2));
        grid.setVerticalSpacing(dp(2));
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onTap(images.get(position).getPath()));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private void collect(File dir, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                if (depth > 0) collect(file, depth - 1);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || name.endsWith(".gif")) {
                images.add(file);
            }
        }
    }

    private int indexOf(String path) {
        for (int i = 0; i < picked.size(); i++) {
            if (path.equals(picked.get(i).getPath())) return i;
        }
        return -1;
    }

    private void onTap(String path) {
        if (max == 1) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            finishWith(new ArrayList<>(Arrays.asList(media)));
            return;
        }
        int index = indexOf(path);
        if (index >= 0) {
            picked.remove(index);
        } else if (picked.size() < max) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            picked.add(media);
        } else {
            Toast.makeText(this, "最多选择" + max + "张图片", Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        done.setText("完成(" + picked.size() + "/" + max + ")");
        done.setEnabled(!picked.isEmpty());
    }

    private void finishWith(ArrayList<LocalMedia> result) {
        if (crop) {
            for (LocalMedia media : result) {
                if (media.getCutPath() != null) continue;
                // Here the crop is taken from the centre without asking the user. PictureSelector
                // itself opens uCrop so the user chooses the area.
                String cut = cropSquare(media.getPath());
                if (cut == null) {
                    Toast.makeText(this, "无法裁剪该图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                media.setCutPath(cut);
            }
        }
        setResult(RESULT_OK, PictureSelector.putIntentResult(result));
        finish();
    }

    /** A JPEG of the largest centred square of the image, in the cache folder; null if it can't be read. */
    private String cropSquare(String path) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) return null;
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            return null;
        }
        return out.getPath();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public File getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = (ImageView) convertView;
            if (view == null) {
                view = new ImageView(PictureSelectorActivity.this);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int side = parent.getWidth() > 0 ? parent.getWidth() / 3 : dp(110);
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
            }
            File file = getItem(position);
            boolean isPicked = indexOf(file.getPath()) >= 0;
            // A picked image gets a thick blue frame.
            view.setPadding(isPicked ? dp(5) : 0, isPicked ? dp(5) : 0, isPicked ? dp(5) : 0, isPicked ? dp(5) : 0);
            view.setBackgroundColor(isPicked ? Color.rgb(0x1e, 0x88, 0xe5) : Color.TRANSPARENT);
            Glide.with(PictureSelectorActivity.this).load(file).into(view);
            return view;
        }
    }
}
