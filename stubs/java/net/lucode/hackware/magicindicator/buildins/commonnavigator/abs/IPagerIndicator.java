// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator...abs): a View drawn
// over the tab titles that marks the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.animation.TimeInterpolator;
import android.view.View;

/**
 * MagicIndicator's IPagerIndicator is given page positions and scroll offsets, not title views.
 */
public interface IPagerIndicator {
    /** Moves the mark from the title `from` (null: none) to the title `to` over duration ms. */
    void onPageSelected(View from, View to, long duration, TimeInterpolator interpolator);
}
