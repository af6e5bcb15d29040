// Stand-in for okhttputils (com.zhy.http.okhttp.OkHttpUtils): the app only calls initClient, and makes its
// requests through OkGo, so the client given here is not kept.
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

public final class OkHttpUtils {

    private OkHttpUtils() {
    }

    /**
     * Each call gives a new object here, not okhttputils' one shared instance.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        return new OkHttpUtils();
    }
}
