// Stand-in for JPush (cn.jpush.android.api.JPushInterface): push is an outside service with no server
// here, so this is a plain stand-in. setAliasAndTags reports success (code 0) on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;

public final class JPushInterface {
    private static final String TAG = "JPush";
    private static boolean debug;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean on) {
        debug = on;
    }

    public static void init(Context ctx) {
        if (debug) Log.d(TAG, "init (stand-in, no push server)");
    }

    public static void setAliasAndTags(Context ctx, final String alias, final Set<String> tags, final TagAliasCallback callback) {
        if (debug) Log.d(TAG, "setAliasAndTags alias=" + alias + " tags=" + tags);
        if (callback == null) return;
        // Here the callback always gets code 0 on the main looper, whereas JPush reports its
        // server's result, which can be an error code.
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, tags));
    }
}
