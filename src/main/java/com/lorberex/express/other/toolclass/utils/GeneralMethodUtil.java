/*
 * Stateless static helpers for dp-to-pixel conversion and partly colored text; the private
 * constructor prevents instances.
 */
package com.lorberex.express.other.toolclass.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * 通用方法
 */
public class GeneralMethodUtil {

    private GeneralMethodUtil() {
    }

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is
        // 27.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 将文字 [start, end) 区间设置为指定颜色，超出文字长度的部分会被截掉
     */
    public static CharSequence differentColorsText(Context context, String text, @ColorRes int colorRes, int start, int end) {
        String content = text == null ? "" : text;
        SpannableString spannable = new SpannableString(content);
        // Both ends are clamped to the range 0 to length. For a 5-character text, start -2 and end
        // 9 color characters 0 to 5. An empty or reversed range leaves the text uncolored.
        int from = Math.max(0, Math.min(start, content.length()));
        int to = Math.max(0, Math.min(end, content.length()));
        if (from < to) {
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                    from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
