// Stand-in for the Baidu Map SDK (com.baidu.mapapi.SDKInitializer): a renderer and location device,
// so a plain stand-in with nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {

    private SDKInitializer() {
    }

    /**
     * Both methods do nothing in this stub, whereas the Baidu SDK sets itself up in them.
     */
    public static void initialize(Context ctx) {
    }

    public static void setCoordType(CoordType type) {
    }
}
