package com.anythink.net.utils.sp.helper;

import android.content.Context;

import com.anythink.net.utils.SharePreferenceUtil;

/**
 * The times and states the home rows and tools share. Each task stores the time it is next due
 * (now + its window) when it is done; it is due again once that time has passed.
 */
public class AppCacheHelper {

    private static final long MINUTE = 60 * 1000L;
    private static final long INTERSTITIAL_WINDOW = 10 * MINUTE;
    private static final long MEMORY_CLEAN_WINDOW = 10 * MINUTE;
    private static final long COOLING_WINDOW = 30 * MINUTE;
    private static final long VIRUS_WINDOW = 24 * 60 * MINUTE;
    /** A battery at or above this temperature (°C) needs cooling. */
    private static final float HIGH_TEMPERATURE = 35f;

    private static final String KEY_NEXT_PICTURE_INTERSTITIAL = "SP_NEXT_PICTURE_INTERSTITIAL_TIME";
    private static final String KEY_NEXT_QQ_INTERSTITIAL = "SP_NEXT_QQ_INTERSTITIAL_TIME";
    private static final String KEY_NEXT_WX_INTERSTITIAL = "SP_NEXT_WX_INTERSTITIAL_TIME";
    private static final String KEY_NEXT_MEMORY_CLEAN = "SP_NEXT_MEMORY_CLEAN_TIME";
    private static final String KEY_HAS_REDUCED_MEMORY = "SP_HAS_REDUCED_MEMORY";
    private static final String KEY_LAST_REDUCED_MEMORY = "SP_LAST_REDUCED_MEMORY";
    private static final String KEY_CURRENT_TEMPERATURE = "SP_CURRENT_TEMPERATURE";
    private static final String KEY_NEXT_COOLING = "SP_NEXT_COOLING_TIME";
    private static final String KEY_NEXT_PRIVACY_VIRUS = "SP_NEXT_PRIVACY_VIRUS_TIME";
    private static final String KEY_NEXT_NETWORK_VIRUS = "SP_NEXT_NETWORK_VIRUS_TIME";
    private static final String KEY_NEXT_KILLING_VIRUS = "SP_NEXT_KILLING_VIRUS_TIME";
    private static final String KEY_MAX_VOLUME_STATUS = "SP_MAX_VOLUME_STATUS";

    private static boolean isDue(Context context, String key) {
        return System.currentTimeMillis() >= (long) SharePreferenceUtil.get(context, key, 0L);
    }

    private static void updateNextTime(Context context, String key, long window) {
        SharePreferenceUtil.put(context, key, System.currentTimeMillis() + window);
    }

    public static boolean needShowPictureAds(Context context) {
        return isDue(context, KEY_NEXT_PICTURE_INTERSTITIAL);
    }

    public static void updatePictureCleanInterstitialTime(Context context) {
        updateNextTime(context, KEY_NEXT_PICTURE_INTERSTITIAL, INTERSTITIAL_WINDOW);
    }

    public static boolean needShowQQAds(Context context) {
        return isDue(context, KEY_NEXT_QQ_INTERSTITIAL);
    }

    public static void updateQQCleanInterstitialTime(Context context) {
        updateNextTime(context, KEY_NEXT_QQ_INTERSTITIAL, INTERSTITIAL_WINDOW);
    }

    public static boolean needShowWechatAds(Context context) {
        return isDue(context, KEY_NEXT_WX_INTERSTITIAL);
    }

    public static void updateWXCleanInterstitialTime(Context context) {
        updateNextTime(context, KEY_NEXT_WX_INTERSTITIAL, INTERSTITIAL_WINDOW);
    }

    public static boolean needMemoryClean(Context context) {
        return isDue(context, KEY_NEXT_MEMORY_CLEAN);
    }

    /**
     * Whether the last visit to the speed-up ran a clean (true) or went straight to the result.
     */
    public static void updateHasReducedMemory(Context context, boolean reduced) {
        SharePreferenceUtil.put(context, KEY_HAS_REDUCED_MEMORY, reduced);
    }

    public static boolean isReducedMemory(Context context) {
        return (boolean) SharePreferenceUtil.get(context, KEY_HAS_REDUCED_MEMORY, false);
    }

    /**
     * Keeps the bytes a memory clean freed and starts the window until the next clean is due.
     */
    public static void updateLastReducedMemory(Context context, long bytes) {
        SharePreferenceUtil.put(context, KEY_LAST_REDUCED_MEMORY, bytes);
        updateNextTime(context, KEY_NEXT_MEMORY_CLEAN, MEMORY_CLEAN_WINDOW);
    }

    public static long getLastReducedMemory(Context context) {
        return (long) SharePreferenceUtil.get(context, KEY_LAST_REDUCED_MEMORY, 0L);
    }

    public static void updateCurrentTemperature(Context context, float temperature) {
        SharePreferenceUtil.put(context, KEY_CURRENT_TEMPERATURE, temperature);
    }

    public static float getCurrentTemperature(Context context) {
        return (float) SharePreferenceUtil.get(context, KEY_CURRENT_TEMPERATURE, 0f);
    }

    public static boolean needCooling(Context context) {
        return getCurrentTemperature(context) >= HIGH_TEMPERATURE && isDue(context, KEY_NEXT_COOLING);
    }

    public static void updateNextCoolingTime(Context context) {
        updateNextTime(context, KEY_NEXT_COOLING, COOLING_WINDOW);
    }

    public static boolean needPrivacyKilling(Context context) {
        return isDue(context, KEY_NEXT_PRIVACY_VIRUS);
    }

    public static boolean needNetworkKilling(Context context) {
        return isDue(context, KEY_NEXT_NETWORK_VIRUS);
    }

    public static boolean needVirusKilling(Context context) {
        return isDue(context, KEY_NEXT_KILLING_VIRUS);
    }

    public static void updateNextPrivacyVirusTime(Context context) {
        updateNextTime(context, KEY_NEXT_PRIVACY_VIRUS, VIRUS_WINDOW);
    }

    public static void updateNextNetworkVirusTime(Context context) {
        updateNextTime(context, KEY_NEXT_NETWORK_VIRUS, VIRUS_WINDOW);
    }

    public static void updateNextKillingVirusTime(Context context) {
        updateNextTime(context, KEY_NEXT_KILLING_VIRUS, VIRUS_WINDOW);
    }

    /**
     * The number of virus checks that are due: privacy, network and the killing itself.
     */
    public static int getRiskCount(Context context) {
        int count = 0;
        if (needPrivacyKilling(context)) {
            count++;
        }
        if (needNetworkKilling(context)) {
            count++;
        }
        if (needVirusKilling(context)) {
            count++;
        }
        return count;
    }

    public static boolean isMaxVolumeStatus(Context context) {
        return (boolean) SharePreferenceUtil.get(context, KEY_MAX_VOLUME_STATUS, false);
    }

    public static void updateMaxVolumeStatus(Context context, boolean maxVolume) {
        SharePreferenceUtil.put(context, KEY_MAX_VOLUME_STATUS, maxVolume);
    }
}
