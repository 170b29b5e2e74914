/*
 * Stand-in for the Audience Network ad service, which no registry serves here. It never fills an
 * ad: a load answers through the listener's onError, so the app's own no-ad paths run.
 */
package com.facebook.ads;

/**
 * The callbacks that every ad's listener has.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
