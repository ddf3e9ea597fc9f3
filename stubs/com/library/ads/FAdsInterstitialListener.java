// Part of the ad service stand-in (see FAds): what an interstitial reports back.
package com.library.ads;

public interface FAdsInterstitialListener {
    void onInterstitialAdClosed();

    void onInterstitialAdShowFailed(String message);
}
