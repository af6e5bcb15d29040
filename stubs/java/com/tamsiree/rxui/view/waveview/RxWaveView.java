// Stand-in for RxUI's RxWaveView (com.tamsiree.rxui): a view filled with water up to a level, its surface a
// sine wave. Nothing in the app creates the view; its setters are here for the app's RxWaveHelper and keep nothing.
package com.tamsiree.rxui.view.waveview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RxWaveView extends View {

    public RxWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowWave(boolean showWave) {
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
    }
}
