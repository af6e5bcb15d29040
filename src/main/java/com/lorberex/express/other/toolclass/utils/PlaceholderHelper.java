/*
 * Builds skeleton-screen placeholder parameters for the Broccoli library, pairing one view with a
 * shimmering gradient drawable between two app colors.
 */
package com.lorberex.express.other.toolclass.utils;

import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.lorberex.express.R;

import me.samlss.broccoli.BroccoliGradientDrawable;
import me.samlss.broccoli.PlaceholderParameter;

/**
 * 骨架屏占位参数
 */
public class PlaceholderHelper {

    private PlaceholderHelper() {
    }

    /**
     * 给控件生成一个灰白渐变闪动的占位（与首页公告列表的占位一致）
     */
    public static PlaceholderParameter getParameter(View view) {
        // Both colors are resolved through the view's own context, and each call creates a new
        // drawable bound to that view, so parameters are not shared between views.
        return new PlaceholderParameter.Builder()
                .setView(view)
                .setDrawable(new BroccoliGradientDrawable(ContextCompat.getColor(view.getContext(), R.color.line_color),
                        ContextCompat.getColor(view.getContext(), R.color.white_color), 0f, 1000, new LinearInterpolator()))
                .build();
    }
}
