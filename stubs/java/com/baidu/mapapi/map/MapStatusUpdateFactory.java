// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.MapStatusUpdateFactory): makes map status changes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    /** Centres the map on the point at the zoom level (3-21). */
    public static MapStatusUpdate newLatLngZoom(LatLng latLng, float zoom) {
        // Zoom ignored; the Baidu SDK applies it.
        return new MapStatusUpdate(latLng);
    }
}
