// Stand-in for okhttputils (com.zhy.http.okhttp.OkHttpUtils): holds the OkHttpClient given to initClient.
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

public final class OkHttpUtils {
    private static volatile OkHttpUtils instance;

    private final OkHttpClient client;

    private OkHttpUtils(OkHttpClient client) {
        this.client = client == null ? new OkHttpClient() : client;
    }

    /** Each call replaces the client held before (the app calls it twice: 10 s, then 20 s timeouts). */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        instance = new OkHttpUtils(okHttpClient);
        return instance;
    }
}
