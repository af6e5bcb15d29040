/*
 * A cache object is kept per cache-directory path in INSTANCES, so every caller shares one object
 * whatever Context it passes. Its methods are synchronized on that object, so reads, writes and
 * clear calls in this process run one at a time. Values are stored as UTF-8 bytes in a file named
 * from the key's hashCode.
 */
package com.lorberex.express.other.common.simplecache;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 简单的文件缓存：应用缓存目录下的 ACache 文件夹，每个 key 一个文件，内容为字符串值。
 */
public class ACache {

    private static final String CACHE_DIR_NAME = "ACache";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * The map is guarded by synchronizing on itself in get.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        // The application context's cache directory is used, so the result does not depend on
        // which Activity made the call.
        File dir = new File(context.getApplicationContext().getCacheDir(), CACHE_DIR_NAME);
        synchronized (INSTANCES) {
            String path = dir.getAbsolutePath();
            ACache cache = INSTANCES.get(path);
            if (cache == null) {
                cache = new ACache(dir);
                INSTANCES.put(path, cache);
            }
            return cache;
        }
    }

    /**
     * 保存字符串；value 为 null 时删除该 key
     */
    public synchronized void put(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            // The delete result is ignored. Removing a key that was never stored does nothing.
            keyFile(key).delete();
            return;
        }
        // The directory is created on the first write. If it cannot be created, the value is
        // silently dropped.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return;
        }
        OutputStream out = null;
        try {
            // Opening the file truncates it, so a new value fully replaces the old one.
            out = new FileOutputStream(keyFile(key));
            out.write(value.getBytes(UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * 读取字符串，不存在时返回 null
     */
    public synchronized String getAsString(String key) {
        if (key == null) {
            return null;
        }
        File file = keyFile(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // The whole file is read in 1 KB chunks and decoded once at the end, so multi-byte
            // characters split across chunks decode correctly.
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            return new String(bytes.toByteArray(), UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * 清空所有缓存
     */
    public synchronized void clear() {
        // listFiles returns null when the directory does not exist yet, and then there is nothing
        // to clear. Only files are deleted; the directory stays.
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }

    // 以 key 的 hashCode 作文件名，避免 key 中出现非法文件名字符
    private File keyFile(String key) {
        // Two keys with equal hashCode map to one file and overwrite each other. For example, "Aa"
        // and "BB" both hash to 2112. A negative hash gives a name starting with "-".
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
