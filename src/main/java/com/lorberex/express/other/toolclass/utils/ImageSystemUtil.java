/*
 * Turns a picked image Uri into a readable file path. It first tries to derive a real path
 * according to the Uri's provider, then checks that the file can be read. Otherwise it copies the
 * content into the app cache directory. A null result means the image could be neither located nor
 * copied.
 */
package com.lorberex.express.other.toolclass.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片路径工具
 */
public class ImageSystemUtil {

    private ImageSystemUtil() {
    }

    /**
     * 由相册返回的 Uri 得到图片文件的绝对路径：file 直接取路径；文档 Uri 与 content Uri 先查媒体库的
     * _data 列，查不到（如 Android 10 起的分区存储）时把图片复制到缓存目录，返回副本的路径
     */
    public static String getImageAbsolutePath(Context context, Uri imageUri) {
        if (context == null || imageUri == null) {
            return null;
        }
        // A file Uri already carries the path.
        if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            return imageUri.getPath();
        }
        String path = null;
        if (DocumentsContract.isDocumentUri(context, imageUri)) {
            String docId = DocumentsContract.getDocumentId(imageUri);
            // Document ids have the form type:rest; split[0] is the type and split[1] is the id or
            // relative path.
            String[] split = docId.split(":");
            switch (String.valueOf(imageUri.getAuthority())) {
                case "com.android.externalstorage.documents":
                    // Only the primary volume is mapped to a path; other volumes fall through to
                    // the copy.
                    if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                        path = Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                    break;
                case "com.android.providers.downloads.documents":
                    // Some download documents carry the path after a raw: prefix, which is 4
                    // characters long.
                    if (docId.startsWith("raw:")) {
                        path = docId.substring(4);
                    } else if (docId.matches("\\d+")) {
                        path = getDataColumn(context, ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
                    }
                    break;
                case "com.android.providers.media.documents":
                    if (split.length > 1) {
                        // Matches the part after the colon against _ID in the external images
                        // table.
                        path = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
                    }
                    break;
                default:
            }
        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            path = getDataColumn(context, imageUri, null, null);
        }
        // A derived path is used only if it can be read, so paths that cannot be read also end in
        // the copy.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, imageUri);
    }

    /**
     * 查询媒体库的 _data 列（文件路径），没有时返回 null
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor even when reading fails; a null cursor simply
        // yields no path.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            NSLog.e("图片路径查询失败=" + e.getMessage());
        }
        return null;
    }

    /**
     * 把 Uri 指向的图片复制到缓存目录，返回副本路径；读不到时返回 null
     */
    private static String copyToCache(Context context, Uri uri) {
        // Always the same file name, so each copy overwrites the previous one, and a path returned
        // earlier then points to the newer image.
        File file = new File(context.getCacheDir(), "picked_image");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null, which is reported as no path.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read stops returning data.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            NSLog.e("图片复制失败=" + e.getMessage());
            return null;
        }
    }
}
