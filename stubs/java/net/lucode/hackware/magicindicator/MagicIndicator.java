// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.MagicIndicator): a frame that shows one
// CommonNavigator (the tab titles and their indicator) and passes the selected page on to it.
package net.lucode.hackware.magicindicator;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the shown navigator; it fills this frame. */
    public void setNavigator(CommonNavigator navigator) {
        removeAllViews();
        this.navigator = navigator;
        if (navigator != null) addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Marks the page's title selected; the indicator moves there over duration ms (0: at once). */
    public void onPageSelected(int position, long duration, TimeInterpolator interpolator) {
        // MagicIndicator's own onPageSelected takes only the position. The duration and
        // interpolator are passed on only in this stub.
        if (navigator != null) navigator.onPageSelected(position, duration, interpolator);
    }
}
