/*
 * Lazily created singleton that keeps the registered activities in insertion order, with every
 * list change made under the instance lock.
 */
package com.lorberex.express.other.toolclass.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 管理类：BaseActivity 在 onCreate 时登记、onDestroy 时移除，
 * removeAllActivity 用于一次关闭所有页面（退出应用）。
 */
public class BaseManager {

    /**
     * volatile makes the double-checked creation below publish a fully built instance to other
     * threads.
     */
    private static volatile BaseManager instance;

    private final List<Activity> activityList = new ArrayList<>();

    private BaseManager() {
    }

    public static BaseManager getInstance() {
        if (instance == null) {
            synchronized (BaseManager.class) {
                if (instance == null) {
                    instance = new BaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加Activity
     */
    public synchronized void addActivity(Activity activity) {
        // Ignores null and activities already in the list, so registering twice adds no duplicate.
        if (activity != null && !activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * 移除Activity
     */
    public synchronized void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 结束所有已登记的Activity并清空列表
     */
    public void removeAllActivity() {
        List<Activity> activities;
        synchronized (this) {
            // A copy is finished, because each finish() later calls removeActivity from onDestroy.
            activities = new ArrayList<>(activityList);
            activityList.clear();
        }
        // finish() runs outside the lock, and activities that are already finishing are skipped.
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
