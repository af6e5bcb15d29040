// Stand-in for MagicIndicator's FragmentContainerHelper (net.lucode.hackware.magicindicator): moves one
// or more MagicIndicators to a selected page, animating the indicator with the set duration and interpolator.
package net.lucode.hackware.magicindicator;

import android.animation.TimeInterpolator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> indicators = new ArrayList<>();
    /**
     * Until setInterpolator is called this stays null, so the slide uses ValueAnimator's default.
     * MagicIndicator's FragmentContainerHelper starts with an AccelerateDecelerateInterpolator.
     */
    private TimeInterpolator interpolator;
    private int duration = 150;
    private int selected = -1;

    public FragmentContainerHelper(MagicIndicator... magicIndicators) {
        indicators.addAll(Arrays.asList(magicIndicators));
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** Selects the page in every indicator; selecting the page already selected does nothing. */
    public void handlePageSelected(int selectedIndex) {
        if (selectedIndex == selected) return;
        selected = selectedIndex;
        for (MagicIndicator indicator : indicators) indicator.onPageSelected(selectedIndex, duration, interpolator);
    }
}
