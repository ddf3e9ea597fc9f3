// Plain stand-in for the ad service's interstitial (an ad service, not rebuilt): no ad is shown;
// every show reports "show failed" at once, so the caller's flow continues.
package com.library.ads;

import android.app.Activity;

public class FAdsInterstitial {

    public static void show(Activity activity, String placementId, FAdsInterstitialListener listener,
                            String scenarioId) {
        if (listener != null) {
            listener.onInterstitialAdShowFailed("no ad service: " + placementId);
        }
    }

    public static void onDestroy() {
    }
}
