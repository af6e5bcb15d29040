// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.MapStatus): where the map looks (centre); the renderer
// is a plain stand-in, so the zoom is not kept.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final LatLng target;

    MapStatus(LatLng target) {
        this.target = target;
    }
}
