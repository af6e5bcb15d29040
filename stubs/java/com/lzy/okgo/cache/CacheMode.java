// Stand-in for OkGo 3.x (com.lzy.okgo.cache.CacheMode): the one mode the app sets.
package com.lzy.okgo.cache;

/**
 * OkGo's enum also has DEFAULT, IF_NONE_CACHE_REQUEST and other cache modes.
 */
public enum CacheMode {
    /** Every request goes to the network; no answer is stored. */
    NO_CACHE
}
