/*
 * Stand-in for the Audience Network ad service, which no registry serves here. It never fills an
 * ad: a load answers through the listener's onError, so the app's own no-ad paths run.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeBannerAd nativeBannerAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
