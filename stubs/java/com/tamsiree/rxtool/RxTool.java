// Stand-in for RxTool (com.tamsiree.rxtool.RxTool): init keeps the application context.
package com.tamsiree.rxtool;

import android.content.Context;

public final class RxTool {
    private static Context context;

    private RxTool() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }
}
