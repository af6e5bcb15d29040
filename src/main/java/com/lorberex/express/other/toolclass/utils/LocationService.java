package com.lorberex.express.other.toolclass.utils;

import android.content.Context;

/**
 * 定位服务：在 BaseApplication 中创建，只保存应用级 Context。
 */
public class LocationService {

    private final Context mContext;

    public LocationService(Context context) {
        // The application context, so the holder never keeps an Activity alive.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
