// Stand-in for Advanced Luban (me.shaohui.advancedluban, not served here): compresses images into
// new JPEG files in the app's cache folder, scaled so the longer side is at most 1280 px and, with
// setMaxSize, re-encoded at lower quality until the file fits that many KB (or quality is 10).
// The work runs on the io scheduler and the result arrives on the main thread.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class Luban {

    /** The gear that honours setMaxSize; the only one this stand-in has. */
    public static final int CUSTOM_GEAR = 4;

    private static final int MAX_SIDE = 1280;

    private final File cacheDir;
    private final List<File> files;
    private int maxSizeKb;

    private Luban(Context context, List<File> files) {
        this.cacheDir = new File(context.getCacheDir(), "luban");
        this.files = files;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, Collections.singletonList(file));
    }

    public static Luban compress(Context context, List<File> files) {
        return new Luban(context, new ArrayList<>(files));
    }

    public Luban putGear(int gear) {
        return this;
    }

    /** The largest file wanted, in KB; 0 (the default) keeps quality 90. */
    public Luban setMaxSize(int maxSizeKb) {
        this.maxSizeKb = maxSizeKb;
        return this;
    }

    /** The first file, compressed. */
    public Observable<File> asObservable() {
        return Observable.fromCallable(() -> compress(files.get(0)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** All files, compressed, in the given order. */
    public Observable<List<File>> asListObservable() {
        return Observable.fromCallable(() -> {
            List<File> result = new ArrayList<>(files.size());
            for (File file : files) result.add(compress(file));
            return result;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private File compress(File source) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        if (longer <= 0) throw new IOException("not an image: " + source);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= MAX_SIDE) options.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) throw new IOException("not an image: " + source);
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            float scale = (float) MAX_SIDE / side;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (maxSizeKb > 0 && out.size() > maxSizeKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) throw new IOException("can't create " + cacheDir);
        File target = File.createTempFile("luban_", ".jpg", cacheDir);
        try (FileOutputStream stream = new FileOutputStream(target)) {
            out.writeTo(stream);
        }
        return target;
    }
}
