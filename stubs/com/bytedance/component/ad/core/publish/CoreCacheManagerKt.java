// Plain stand-in for part of the ad service (not rebuilt): no sub-channel is cached.
package com.bytedance.component.ad.core.publish;

public class CoreCacheManagerKt {

    public static String getSubChannel() {
        return null;
    }
}
