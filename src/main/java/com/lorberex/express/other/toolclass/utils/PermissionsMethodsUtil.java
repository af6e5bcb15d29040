/*
 * Static helpers shared by screens. One attaches a watcher that reports every text change. One
 * places a call only when it has a number and the permission, and otherwise opens the dialer. One
 * asks a fragment for just the run-time permissions still missing, and one tests a field for
 * emptiness. Nothing is kept between calls. Results of getPersimmions come back through the
 * fragment's own onRequestPermissionsResult under SDK_PERMISSION_REQUEST.
 */
package com.lorberex.express.other.toolclass.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限、拨号与输入框相关的公共方法
 */
public class PermissionsMethodsUtil {

    /** getPersimmions 申请权限用的请求码（与页面内其他请求码区分） */
    private static final int SDK_PERMISSION_REQUEST = 127;

    private PermissionsMethodsUtil() {
    }

    /**
     * 输入框内容变化回调
     */
    public interface CallEditTextBack {
        void resultEditText(EditText editText);
    }

    /**
     * 给输入框添加内容变化监听，每次变化后回调
     */
    public static void textChangedListener(final EditText editText, final CallEditTextBack callBack) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every change, including setText from code. Each call of
                // textChangedListener adds another watcher, so calling it twice on one field
                // reports each change twice.
                if (callBack != null) {
                    callBack.resultEditText(editText);
                }
            }
        });
    }

    /**
     * 拨打电话：有号码且已有 CALL_PHONE 权限时直接拨出；
     * 号码为空（如权限回调里传 null）或没有权限时打开拨号盘
     */
    public static void callPhone(Activity activity, String phone) {
        // A null or blank number becomes "", which always sends the user to the dialer.
        String number = phone == null ? "" : phone.trim();
        boolean canCall = !TextUtils.isEmpty(number) && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        // Uri.encode escapes characters such as '#', which the tel: URI would otherwise treat as
        // the start of a fragment and cut off.
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL,
                Uri.parse("tel:" + Uri.encode(number)));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            // A missing dialer app or a refused permission is only logged; the caller is not told.
            NSLog.e("拨打电话失败=" + e.getMessage());
        }
    }

    /**
     * 通过 fragment 申请应用运行需要的权限（定位、相机、存储、通知），只申请尚未授予的，
     * 结果回到该 fragment 的 onRequestPermissionsResult
     */
    @SuppressWarnings("deprecation")
    public static void getPersimmions(Context context, Fragment fragment) {
        // Below M, permissions are granted at install. A fragment that is not added cannot
        // request, so the call is dropped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || fragment == null || !fragment.isAdded()) {
            return;
        }
        // When no context is passed, the fragment's own context is used.
        Context ctx = context != null ? context : fragment.getContext();
        if (ctx == null) {
            return;
        }
        List<String> wanted = new ArrayList<>();
        wanted.add(Manifest.permission.ACCESS_FINE_LOCATION);
        wanted.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        wanted.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // 10 (Q) 起改为分区存储，不再需要写外部存储权限
            wanted.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 揽件提醒通知
            wanted.add(Manifest.permission.POST_NOTIFICATIONS);
        }
        List<String> permissions = new ArrayList<>();
        for (String permission : wanted) {
            // Only ungranted permissions are kept, so once all are granted the method asks
            // nothing.
            if (ContextCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);
            }
        }
        if (!permissions.isEmpty()) {
            // The fragment's own requestPermissions is used, hence the deprecation suppression, so
            // the answer reaches this fragment rather than only its activity.
            fragment.requestPermissions(permissions.toArray(new String[0]), SDK_PERMISSION_REQUEST);
        }
    }

    /**
     * 判断输入框是否为空，true 为空
     */
    public static boolean textJudgment(EditText editText) {
        // A null field counts as empty. Only the length is checked, so a field holding just spaces
        // is not empty.
        return editText == null || TextUtils.isEmpty(editText.getText());
    }
}
