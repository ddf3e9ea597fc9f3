// Plain stand-in for the ad service's splash ad (an ad service, not rebuilt): no splash is shown;
// the app only switches it off and on around its permission pages.
package com.library.ads;

public class FAdsSplash {

    public static boolean TURN_OFF;
}
