// Stand-in for Luban (top.zibin.luban.Luban), image compression before upload. A picture larger than ignoreBy KB
// that passes the filter is decoded at a reduced size (long side at most 1280 px, by powers of two) and written
// again as JPEG at quality 60 into the cache; any other picture is handed back as it is. The work runs off the
// main thread; the listener is told on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {
    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String path;
        private int ignoreKb = 100;
        private CompressionPredicate filter;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /**
         * Each call here replaces the path, so one launch compresses only the last picture loaded;
         * Luban's builder collects every loaded picture and compresses and reports each one in
         * turn.
         */
        public Builder load(String path) {
            this.path = path;
            return this;
        }

        /** Pictures of at most this many KB are not compressed. */
        public Builder ignoreBy(int kb) {
            ignoreKb = kb;
            return this;
        }

        public Builder filter(CompressionPredicate filter) {
            this.filter = filter;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            if (listener != null) listener.onStart();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final File file = compress();
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onSuccess(file);
                            }
                        });
                    } catch (final IOException | RuntimeException e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onError(e);
                            }
                        });
                    }
                }
            }).start();
        }

        private File compress() throws IOException {
            if (path == null) throw new IOException("no picture given");
            File source = new File(path);
            if (!source.isFile()) throw new IOException("no such picture: " + path);
            if ((filter != null && !filter.apply(path)) || source.length() <= ignoreKb * 1024L) return source;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int side = Math.max(options.outWidth, options.outHeight), sample = 1;
            while (side / sample > MAX_SIDE) sample *= 2;
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            // The picture is decoded and written out again without turning it by its EXIF
            // orientation, unlike Luban, which rotates a JPEG picture upright before compressing
            // it.
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) throw new IOException("not a picture: " + path);

            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("no cache folder");
            File target = new File(dir, System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out)) throw new IOException("not compressed");
            } finally {
                bitmap.recycle();
            }
            return target;
        }
    }
}
