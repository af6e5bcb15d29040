/*
 * Reads the installed version name and checks a single run-time permission, asking for it when it
 * is missing. Both are stateless static calls.
 */
package com.lorberex.express.other.toolclass.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 项目信息与权限检查工具
 */
public class ProjectInforUtil {

    private ProjectInforUtil() {
    }

    /**
     * 获取版本名称，失败时返回 ""
     */
    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName can be null in the package info, so it is turned into "" like the other
            // failures.
            return packageInfo.versionName == null ? "" : packageInfo.versionName;
        } catch (Exception e) {
            // Any failure, such as the package not being found, also yields "", so callers never
            // receive null.
            return "";
        }
    }

    /**
     * 已授权返回 true；否则申请该权限并返回 false，结果回到 activity 的
     * onRequestPermissionsResult(requestCode, ...)
     */
    public static boolean checkReadPermission(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Every call made while the permission is missing asks again. The caller should act on
        // onRequestPermissionsResult instead of calling repeatedly.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}
