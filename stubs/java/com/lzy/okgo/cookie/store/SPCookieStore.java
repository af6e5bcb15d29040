// Stand-in for OkGo 3.x (com.lzy.okgo.cookie.store.SPCookieStore): cookies kept per host in
// SharedPreferences, so they outlive the process until they expire.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * OkGo's store also keeps cookies in memory and saves each one as a serialized cookie. Here every
 * call reads and writes Cookie.toString text in SharedPreferences, so neither store can read what
 * the other has saved.
 */
public class SPCookieStore {
    private final SharedPreferences prefs;

    public SPCookieStore(Context context) {
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    /** A new cookie replaces the one with the same name, domain and path; expired ones are dropped. */
    public synchronized void save(HttpUrl url, List<Cookie> cookies) {
        String host = url.host();
        List<Cookie> kept = read(host);
        for (Cookie add : cookies) {
            for (int i = kept.size() - 1; i >= 0; i--) {
                Cookie old = kept.get(i);
                if (old.name().equals(add.name()) && old.domain().equals(add.domain()) && old.path().equals(add.path())) {
                    kept.remove(i);
                }
            }
            kept.add(add);
        }
        write(host, kept);
    }

    public synchronized List<Cookie> load(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : read(url.host())) {
            if (cookie.matches(url)) result.add(cookie);
        }
        return result;
    }

    private List<Cookie> read(String host) {
        List<Cookie> cookies = new ArrayList<>();
        HttpUrl origin = HttpUrl.parse("https://" + host + "/");
        long now = System.currentTimeMillis();
        for (String text : prefs.getStringSet(host, new HashSet<String>())) {
            Cookie cookie = origin == null ? null : Cookie.parse(origin, text);
            if (cookie != null && cookie.expiresAt() > now) cookies.add(cookie);
        }
        return cookies;
    }

    private void write(String host, List<Cookie> cookies) {
        Set<String> texts = new HashSet<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() > now) texts.add(cookie.toString());
        }
        prefs.edit().putStringSet(host, texts).apply();
    }
}
