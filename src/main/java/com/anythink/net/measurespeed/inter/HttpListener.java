/*
 * Callbacks for a speed-test run: a per-type success with JSON data, a JSON object on finish, or a
 * failure message.
 */
package com.anythink.net.measurespeed.inter;

import com.anythink.net.measurespeed.SpeedTestType;

import org.json.JSONObject;

public interface HttpListener {
    void onSuccess(SpeedTestType speedTestType, JSONObject object);

    void onFinish(JSONObject finishJsonObj);

    void onFail(String msg);

}
