/*
 * Does nothing and keeps nothing; the constructor ignores its context.
 */
package com.lorberex.express.other.toolclass.utils;

import android.content.Context;

/**
 * 定位服务：在 BaseApplication 中创建；定位设备不在本程序中，不保存任何东西。
 */
public class LocationService {

    public LocationService(Context context) {
    }
}
