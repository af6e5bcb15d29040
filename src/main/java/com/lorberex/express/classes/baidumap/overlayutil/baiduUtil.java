/*
 * Turns "lat,lng" text into Baidu LatLng points and measures the great-circle distance between two
 * points. longLatitude always returns a list, never null, so callers test isEmpty.
 */
package com.lorberex.express.classes.baidumap.overlayutil;

import com.baidu.mapapi.model.LatLng;
import com.lorberex.express.other.toolclass.utils.NSLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 经纬度文字与坐标点的换算、两点间距离
 */
public class baiduUtil {

    /**
     * 地球平均半径（米）
     */
    private static final double EARTH_RADIUS = 6371008.8;

    /**
     * "纬度,经度" 文字转坐标点，如 "21.686857,108.354843"；空或无法解析时列表为空
     */
    public static List<LatLng> longLatitude(String loc) {
        List<LatLng> points = new ArrayList<>();
        if (loc == null) {
            return points;
        }
        // Exactly two comma parts are required. Input such as "1,2,3" or "12.5" gives an empty
        // list without a log line.
        String[] parts = loc.split(",");
        if (parts.length == 2) {
            try {
                // trim lets spaces around the comma through, as in "21.6, 108.3".
                points.add(new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())));
            } catch (NumberFormatException e) {
                NSLog.e("坐标无法解析=" + loc);
            }
        }
        return points;
    }

    /**
     * 两点在地球表面的距离（米，半正矢公式）
     */
    public static double distanceBetweenPoints(LatLng start, LatLng end) {
        double lat1 = Math.toRadians(start.latitude), lat2 = Math.toRadians(end.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(end.longitude - start.longitude);
        // h is the haversine term. Example: two points one degree of latitude apart on one
        // meridian give dLat ≈ 0.017453 and sqrt(h) ≈ 0.0087266, so the distance is 2 · 6371008.8
        // · 0.0087266 ≈ 111195 m.
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // min(1, …) keeps the argument of asin in range when rounding pushes sqrt(h) just above 1
        // for nearly antipodal points.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
