/*
 * Stand-in for the Unity Ads service, which no registry serves here. It never has an ad ready, so
 * the app releases its screen and moves on without one.
 */
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    /**
     * How a shown ad ended. With no ad ever shown, no state is reported.
     */
    public enum FinishState {
    }

    /**
     * Why the service failed. This stand-in reports none.
     */
    public enum UnityAdsError {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }
}
