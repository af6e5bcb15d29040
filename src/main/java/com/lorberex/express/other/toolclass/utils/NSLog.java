/*
 * Writes debug and error lines to the Android log under one fixed tag. The varargs error form
 * either fills "%s" placeholders from its values or, when the format cannot be applied, appends
 * the values to the message.
 */
package com.lorberex.express.other.toolclass.utils;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * 日志工具，统一使用同一个 TAG 输出。
 */
public class NSLog {

    private static final String TAG = "NSLog";

    private NSLog() {
    }

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null", so Log always receives a
        // non-null string.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Two call forms: a format with "%s" placeholders filled from args, e.g. e("请求开启接单=%s", json),
     * or a label followed by values, e.g. e("请求上传图片data==", value), which are appended.
     */
    public static void e(String msg, String... args) {
        // With no values it behaves like the one-argument form.
        if (args == null || args.length == 0) {
            e(msg);
            return;
        }
        if (msg != null && msg.contains("%s")) {
            try {
                // A mismatch between format and values throws, for example a "%d" given a string;
                // the exception is swallowed and the code falls through to concatenation below.
                Log.e(TAG, String.format(msg, (Object[]) args));
                return;
            } catch (IllegalFormatException ignored) {
                // 格式不合法时按拼接输出
            }
        }
        // Values are appended with no separator: e("data==", "a", "b") logs "data==ab".
        StringBuilder builder = new StringBuilder(String.valueOf(msg));
        for (String arg : args) {
            builder.append(arg);
        }
        Log.e(TAG, builder.toString());
    }
}
