// Stand-in for the ypx image picker (com.ypx.imagepicker.ImagePicker). Camera and gallery are devices: the picture
// "shot" or "chosen" here is a 1280x960 photo-like image that the stand-in draws itself (a gradient with grain).
// Cropping it to the asked ratio and saving the file are real; the result comes back on the main thread.
package com.ypx.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.IPickerPresenter;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class ImagePicker {

    public static void takePhotoAndCrop(Activity activity, IPickerPresenter presenter, CropConfig cropConfig,
                                        OnImagePickCompleteListener listener) {
        pick(activity, presenter, cropConfig, Bitmap.CompressFormat.JPEG, listener);
    }

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    /** Makes the picture, crops and saves it off the main thread, then hands it to the listener. */
    public static void pick(final Activity activity, final IPickerPresenter presenter, final CropConfig config,
                            final Bitmap.CompressFormat format, final OnImagePickCompleteListener listener) {
        final Context app = activity.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                File saved;
                try {
                    saved = save(app, crop(photo(), config.getRatioX(), config.getRatioY()), config.isSaveInDCIM(), format);
                } catch (IOException | RuntimeException e) {
                    saved = null;
                }
                final File file = saved;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (file == null) {
                            presenter.tip(activity, "图片保存失败");
                            return;
                        }
                        ArrayList<ImageItem> items = new ArrayList<>();
                        items.add(new ImageItem(file.getPath()));
                        listener.onImagePickComplete(items);
                    }
                });
            }
        }).start();
    }

    private static Bitmap photo() {
        int width = 1280, height = 960;
        int[] pixels = new int[width * height];
        Random grain = new Random();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int n = grain.nextInt(48);
                pixels[y * width + x] = 0xFF000000 | Math.min(255, x * 200 / width + n) << 16
                        | Math.min(255, y * 200 / height + n) << 8 | Math.min(255, 120 + n);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** The largest centred part of the picture with the ratio x:y. */
    private static Bitmap crop(Bitmap source, int x, int y) {
        int w = source.getWidth(), h = source.getHeight();
        if (x <= 0 || y <= 0) return source;
        int cw = Math.min(w, h * x / y), ch = Math.min(h, w * y / x);
        return Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, cw, ch);
    }

    private static File save(Context context, Bitmap bitmap, boolean inDCIM, Bitmap.CompressFormat format) throws IOException {
        File dir = inDCIM ? context.getExternalFilesDir(Environment.DIRECTORY_DCIM) : new File(context.getCacheDir(), "picker");
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) throw new IOException("no folder for pictures");
        File file = new File(dir, "IMG_" + System.currentTimeMillis()
                + (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg"));
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, 95, out)) throw new IOException("picture not written");
        }
        return file;
    }
}
