// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.MapView): the map view. The map renderer is a plain
// stand-in: the view draws no tiles; its BaiduMap keeps the overlays and the map status it is given.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty, as is onPause; the Baidu MapView resumes and pauses drawing.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /** Releases the map: its overlays are removed. */
    public void onDestroy() {
        map.clear();
    }
}
