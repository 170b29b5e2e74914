/*
 * Stand-in for the Unity Ads service, which no registry serves here. It never has an ad ready, so
 * the app releases its screen and moves on without one.
 */
package com.unity3d.services.ads;

import android.app.Activity;

public class UnityAdsImplementation {
    public static void show(Activity activity, String placementId) {
    }
}
