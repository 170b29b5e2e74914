/*
 * Stand-in for the Audience Network ad service, which no registry serves here. It never fills an
 * ad: a load answers through the listener's onError, so the app's own no-ad paths run.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
