// Stand-in for MagicIndicator's CommonNavigatorAdapter (net.lucode.hackware.magicindicator...abs): gives
// the navigator its titles, its indicator and each title's share of the width.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * This stub has no notifyDataSetChanged, unlike MagicIndicator's adapter, so titles are rebuilt
 * only through setAdapter or setAdjustMode.
 */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /** Width share of a title in adjust mode. */
    public float getTitleWeight(Context context, int index) {
        return 1;
    }
}
