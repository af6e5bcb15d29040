// Stand-in for RxTool (com.tamsiree.rxtool.RxTool): init, which the app calls and nothing here needs.
package com.tamsiree.rxtool;

import android.content.Context;

public final class RxTool {
    private RxTool() {
    }

    public static void init(Context ctx) {
    }
}
