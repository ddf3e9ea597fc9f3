// Replacement for the analytics SDK (a vendor service, not served): every tracked event is
// written to the log (tag "Bi") as its name and its properties as JSON (Gson, so the
// @SerializedName keys are used), where a run can read it. Nothing is sent anywhere.
package com.library.bi;

import android.app.Application;
import android.util.Log;

import com.google.gson.Gson;

public class Bi {

    public static final String TAG = "Bi";
    private static final Gson GSON = new Gson();

    public static void track(BiEventModel<?> eventModel) {
        Log.i(TAG, eventModel.getEventName() + " " + GSON.toJson(eventModel.getPropertiesObject()));
    }

    public static class Builder {

        private String mChannel;
        private String mBiAppId;

        public Builder(Application application) {
        }

        public Builder setChannel(String channel) {
            mChannel = channel;
            return this;
        }

        public Builder setLog(boolean log) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setBi(String appId) {
            mBiAppId = appId;
            return this;
        }

        public Builder setTracking(String appId) {
            return this;
        }

        public Builder setDataEye(String appId) {
            return this;
        }

        public Builder setMultiProcess(boolean multiProcess) {
            return this;
        }

        public void build() {
            Log.i(TAG, "built: app id " + mBiAppId + ", channel " + mChannel);
        }
    }
}
