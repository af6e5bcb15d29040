// Stand-in for OkGo 3.x (com.lzy.okgo.cookie.CookieJarImpl): an OkHttp CookieJar over a cookie store.
package com.lzy.okgo.cookie;

import com.lzy.okgo.cookie.store.SPCookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieJarImpl implements CookieJar {
    private final SPCookieStore store;

    /**
     * This constructor takes only SPCookieStore here, while OkGo's takes any CookieStore.
     */
    public CookieJarImpl(SPCookieStore store) {
        if (store == null) throw new IllegalArgumentException("cookie store is null");
        this.store = store;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        store.save(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return store.load(url);
    }
}
