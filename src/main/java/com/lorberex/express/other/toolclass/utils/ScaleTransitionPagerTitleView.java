/*
 * Builds on the library's simple pager title. A selected tab animates back to full size and the
 * others shrink to MIN_SCALE, after the base class has applied its own selection handling.
 */
package com.lorberex.express.other.toolclass.utils;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 切换时缩放的标签标题：选中的标题原大，其余缩小
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
    /**
     * Scale of titles that are not selected.
     */
    private static final float MIN_SCALE = 0.8f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // The 150 ms animation starts from the view's current scale, so a quick back-and-forth
        // switch moves on from mid-animation.
        animate().scaleX(1f).scaleY(1f).setDuration(150).start();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        animate().scaleX(MIN_SCALE).scaleY(MIN_SCALE).setDuration(150).start();
    }
}
