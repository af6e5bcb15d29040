/*
 * Callback pair delivering a parsed JSONObject or an error message string.
 */
package com.lorberex.express.other.common.network;

import org.json.JSONObject;

public interface OkGoCallback {

    void onSuccess(JSONObject json);//成功

    void onError(String msg);//失败

}
