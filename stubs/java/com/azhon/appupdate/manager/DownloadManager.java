// Stand-in for AppUpdate 2.x (com.azhon.appupdate.manager.DownloadManager): an outside download service, so this
// plain stand-in keeps the address and configuration, and download() only reports to the listener that it cannot.
package com.azhon.appupdate.manager;

import android.content.Context;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.IOException;

public final class DownloadManager {
    private static DownloadManager instance;

    private String apkUrl;
    private UpdateConfiguration configuration;

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager();
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        return this;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        return this;
    }

    public DownloadManager setApkSize(String apkSize) {
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        return this;
    }

    /**
     * This never fetches anything. It only reports an IOException to the listener, if one is
     * configured, whereas AppUpdate downloads the APK.
     */
    public void download() {
        OnDownloadListener listener = configuration == null ? null : configuration.getOnDownloadListener();
        if (listener != null) listener.error(new IOException("no update service in this build: " + apkUrl));
    }
}
