// Stand-in for OkGo 3.x (com.lzy.okgo.model.HttpHeaders): request headers, in insertion order.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {
    private final Map<String, String> headers = new LinkedHashMap<>();

    /** A null value (e.g. no token yet) leaves the header out of the request. */
    public void put(String key, String value) {
        if (key == null) return;
        // The key is removed here, while OkGo's put ignores a null value and keeps the old one.
        if (value == null) headers.remove(key);
        else headers.put(key, value);
    }

    public Map<String, String> asMap() {
        return headers;
    }
}
