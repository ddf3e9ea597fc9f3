// Plain stand-in for the ad SDK (an ad service, not rebuilt): set-up calls are accepted and no ad
// is ever loaded. setWebView hands the application context to FAdsPreference.
package com.library.ads;

import android.app.Application;

import com.library.utils.FAdsPreference;

public class FAds {

    public static void setWebView(Application application) {
        FAdsPreference.init(application);
    }

    public static class Builder {

        public Builder(Application application) {
            FAdsPreference.init(application);
        }

        public Builder setAds(String appId, Object extra) {
            return this;
        }

        public Builder setChannel(String channel) {
            return this;
        }

        public Builder setLog(boolean log) {
            return this;
        }

        public Builder setMultiProcess(boolean multiProcess) {
            return this;
        }

        public Builder setBaiduNews(String appId) {
            return this;
        }

        public Builder setKsVideo(String appId) {
            return this;
        }

        public void build() {
        }
    }
}
