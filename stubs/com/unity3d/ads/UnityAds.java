// Stand-in for Unity Ads (ad service, plain): answers on the main looper, records shown placements, reads no key.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class UnityAds {
    public enum UnityAdsInitializationError { INTERNAL_ERROR, AD_BLOCKER_DETECTED }

    public enum UnityAdsLoadError { INTERNAL_ERROR, NO_FILL }

    private static final List<String> shownPlacements = new ArrayList<>();
    private static boolean initialized;
    private static UnityAdsInitializationError failError;
    private static String failMessage;

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, IUnityAdsInitializationListener listener) {
        UnityAdsInitializationError error = failError;
        String message = failMessage;
        failError = null;
        failMessage = null;
        // gameId is ignored; fails only when queued, unlike the SDK.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                initialized = true;
                listener.onInitializationComplete();
            } else {
                listener.onInitializationFailed(error, message);
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** For tests: the next initialize call fails with this error and message. */
    public static void failInitializationWith(UnityAdsInitializationError error, String message) {
        failError = error;
        failMessage = message;
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        // Always loaded here; the real SDK may report a load failure.
        new Handler(Looper.getMainLooper()).post(() -> listener.onUnityAdsAdLoaded(placementId));
    }

    public static void show(Activity activity, String placementId) {
        // Only records the id; the real SDK displays the ad.
        shownPlacements.add(placementId);
    }

    /** The placements shown so far, oldest first; tests may clear it. */
    public static List<String> getShownPlacements() {
        return shownPlacements;
    }
}
