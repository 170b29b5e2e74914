/*
 * Shows Facebook Audience Network native, native-banner and interstitial ads and Unity ads. After
 * a full-screen ad ends, fails or is skipped, it tells the waiting screen to move on by sending a
 * broadcast. For each call, showFullscreen uses getAdTurn and WalletAppConstant.getNextAds to
 * decide whether to show an ad and from which network. Its paths reach transActMethod either
 * directly or from the dismiss, finish and error callbacks defined here. After an ad,
 * preloadNextTurnAds peeks at the next network in the rotation and loads a Facebook interstitial
 * into the shared static facebookFullscren only when that entry is "f". Callers set
 * WalletAppConstant.IdentifyActivity before showFullscreen, which itself stores
 * adsCurrentAcitvity.
 */
package com.hello.walletcard.WalletAdsclass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.hello.walletcard.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.virani.socialshare.ViraniPrefUtils;

import java.util.ArrayList;
import java.util.List;

public class WalletAdsClass {
    public static final String TAG = "WalletAdsClass";

    public static Dialog dialog;

    /**
     * Requests one Facebook native ad into nativeAdLayout when a network is active. Offline, the
     * layout is hidden at once, and a load error hides it as well.
     */
    public static void loadFacebookNative(Activity activity, LinearLayout nativeAdLayout) {
        if (isConnected(activity)) {
            NativeAd nativeAd = new NativeAd(activity, activity.getResources().getString(R.string.facebook_native_id));
            AdSettings.addTestDevice(activity.getResources().getString(R.string.fb_test_id));
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.e(TAG, "onMediaDownloaded: ");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e(TAG, "onError: " + adError.getErrorMessage());
                    nativeAdLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e(TAG, "onAdLoaded: ");
                    // The callback is ignored unless it reports the very ad requested here, so a
                    // stray callback cannot fill the layout.
                    if (nativeAd == null || nativeAd != ad) {
                        return;
                    }
                    // Made visible before inflating, because an earlier error or offline call may
                    // have set it to GONE.
                    nativeAdLayout.setVisibility(View.VISIBLE);
                    inflateAdExitDialog(nativeAd, activity, nativeAdLayout);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.e(TAG, "onAdClicked: ");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.e(TAG, "onLoggingImpression: ");
                    // Native ad impression
                }
            };

            nativeAd.setAdListener(nativeAdListener);

            // Request an ad
            nativeAd.loadAd();
        } else {
            nativeAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills nativeAdLayout with a newly inflated native ad view and binds the loaded ad's text,
     * icon, media and AdChoices to it; it does nothing when offline. Only the title and the
     * call-to-action button are registered as clickable, so taps elsewhere in the view are not
     * passed to the ad.
     */
    public static void inflateAdExitDialog(NativeAd nativeAd, Activity activity, LinearLayout nativeAdLayout) {
        if (isConnected(activity)) {

            // Unregister last ad
            nativeAd.unregisterView();

            // Inflate the Ad view.
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Inflated with attachToRoot false so the layout params come from nativeAdLayout,
            // while the view itself is added explicitly on the next step.
            LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.wallet_facebook_native, nativeAdLayout, false);

            // Add the ad view to your activity layout
            nativeAdLayout.addView(adView);

            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            AdChoicesView adChoicesView = new AdChoicesView(activity, nativeAd, true);
            // Index 0 puts the AdChoices icon first in its container.
            adChoicesContainer.addView(adChoicesView, 0);

            // Create native UI using the ad metadata.
            AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when an ad has no call to action.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // Register the Title and CTA button to listen for clicks.
            nativeAd.registerViewForInteraction(
                    adView, nativeAdMedia, nativeAdIcon, clickableViews);
        }
    }

    /**
     * Loads a native banner ad into the view with id native_banner_ad_container in the activity's
     * current layout. Unlike loadFacebookNative, it does not check connectivity first, and on
     * error it only logs, leaving the container as it is.
     */
    public static void loadFacebookNativeBanner(Activity activity) {
        final NativeAdLayout nativeAdLayout = activity.findViewById(R.id.native_banner_ad_container);
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, activity.getResources().getString(R.string.facebook_native_banner));
        AdSettings.addTestDevice(activity.getResources().getString(R.string.fb_test_id));
        // Set a listener to get notified on changes or when the user interact with the ad.
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "onError: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Same guard as in loadFacebookNative: only the banner requested here is shown.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                showFacebookNativeBanner(nativeBannerAd, nativeAdLayout, activity);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "onMediaDownloaded: ");
            }
        });

        // load the ad.
        nativeBannerAd.loadAd();
    }

    /**
     * Binds a loaded native banner to a newly inflated row appended to nativeAdLayout. The icon
     * view is the only image, since no MediaView is used for a banner.
     */
    public static void showFacebookNativeBanner(NativeBannerAd nativeBannerAd, NativeAdLayout nativeAdLayout, Activity activity) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.wallet_facebook_native_banner, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, nativeAdLayout);
        // Clearing the container first leaves exactly one AdOptionsView in it.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);
    }

    /**
     * Initializes the Audience Network SDK on every call. If online, it replaces facebookFullscren
     * with a new interstitial and starts loading it; showFullscreen later shows it only if
     * isAdLoaded is true. Offline, it sends the navigation broadcast right away instead.
     */
    public static void loadFacebookFullScreenAds(Activity activity) {

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(activity);

        if (isConnected(activity)) {
            // The previous interstitial object is dropped here; any ad it had loaded can no longer
            // be shown through facebookFullscren.
            facebookFullscren = new InterstitialAd(activity, activity.getResources().getString(R.string.facebook_fullscreen_id));
            AdSettings.addTestDevice(activity.getResources().getString(R.string.fb_test_id));

            // Create listeners for the Interstitial Ad
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e(TAG, "facebook Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e(TAG, "facebook Interstitial ad dismissed.");
                    // Navigation continues first, then the next turn's ad is preloaded so it can
                    // be ready for the following call.
                    transActMethod(activity);
                    preloadNextTurnAds(activity);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // A load failure also sends the navigation broadcast, whether or not an ad was
                    // being waited on.
                    transActMethod(activity);
                    Log.e(TAG, "facebook Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    Log.d(TAG, "facebook Interstitial ad is loaded and ready to be displayed!");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(TAG, "facebook Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.d(TAG, "facebook Interstitial ad impression logged!");
                }
            };
            facebookFullscren.setAdListener(interstitialAdListener);
            facebookFullscren.loadAd();
        } else {
            transActMethod(activity);
        }

    }

    /**
     * Decides whether this call shows a full-screen ad, then continues navigation through
     * transActMethod. Example with the default Priority of 3 and AdsPriority starting at -1: the
     * first call gets turn 0 and shows an ad, the second and third get turns 1 and 2 and go
     * straight on, and the fourth is turn 0 again. Offline calls skip the ad without advancing the
     * turn counter.
     */
    public static void showFullscreen(Activity adsCurrentAcitvity) {
        ViraniPrefUtils viraniPrefUtils = new ViraniPrefUtils(adsCurrentAcitvity);
        // Stored so that the Unity listener, which receives no Activity, can send the broadcast
        // and preload for this screen.
        WalletAppConstant.adsCurrentAcitvity = adsCurrentAcitvity;
        boolean isLoaded = false;
        if (WalletAdsClass.isConnected(adsCurrentAcitvity)) {
            int adTurn = getAdTurn(viraniPrefUtils.getInt(WalletAppConstant.Priority, 3));
            Log.e(TAG, "Priority : " + adTurn);
            if (adTurn == 0) {
                // getNextAds advances the stored rotation position, so each turn-0 call moves to
                // the next network in the CSV.
                final String ADS_TYPE = WalletAppConstant.getNextAds(adsCurrentAcitvity);
                String loadFirst = ADS_TYPE.trim().toLowerCase();
                // "f" means Facebook; an interstitial that has not finished loading is skipped
                // rather than waited for.
                if (loadFirst.equals("f")) {
                    if (facebookFullscren != null && facebookFullscren.isAdLoaded()) {
                        facebookFullscren.show();
                        isLoaded = true;
                    } else {
                        transActMethod(adsCurrentAcitvity);
                    }
                } else if (loadFirst.equals("u")) {
                    // Set before showing because the Unity callbacks, or the not-ready branch of
                    // showUnityFullscreenAds, handle navigation and preloading for this case.
                    isLoaded = true;
                    showUnityFullscreenAds(adsCurrentAcitvity);
                } else {
                    transActMethod(adsCurrentAcitvity);
                }

                // When no ad was shown, onInterstitialDismissed will not run, so preloading for
                // the next turn happens here.
                if (!isLoaded)
                    preloadNextTurnAds(adsCurrentAcitvity);
            } else {
                // Turns other than 0 show no ad and continue navigation immediately.
                transActMethod(adsCurrentAcitvity);
            }

        } else {
            transActMethod(adsCurrentAcitvity);
        }
    }

    // Cycles through 0..max-1 so that a full-screen ad is shown every max-th call
    public static int getAdTurn(int max) {
        WalletAppConstant.AdsPriority++;
        if (WalletAppConstant.AdsPriority >= max) {
            WalletAppConstant.AdsPriority = 0;
        }

        return WalletAppConstant.AdsPriority;
    }

    /**
     * Sends a broadcast whose action is the package name plus "." plus the screen named by
     * WalletAppConstant.IdentifyActivity, for example "<package>.WalletPasswordScreen"; the screen
     * listening for that action performs the move. If IdentifyActivity matches none of the names,
     * for instance when it is empty, no broadcast is sent.
     */
    public static void transActMethod(Activity activity) {
        // when it transact on mainactivity
        if (WalletAppConstant.IdentifyActivity.equals("WalletMainActivity")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".WalletMainActivity"));
        } else if (WalletAppConstant.IdentifyActivity.equals("WalletPasswordScreen")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".WalletPasswordScreen"));
        } else if (WalletAppConstant.IdentifyActivity.equals("WalletIdCardScreen")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".WalletIdCardScreen"));
        } else if (WalletAppConstant.IdentifyActivity.equals("WalletSettingScreen")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".WalletSettingScreen"));
        } else if (WalletAppConstant.IdentifyActivity.equals("WalletsecurityQuestion")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".WalletsecurityQuestion"));
        } else if (WalletAppConstant.IdentifyActivity.equals("WalletPasswordScreen")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".WalletPasswordScreen"));
        } else if (WalletAppConstant.IdentifyActivity.equals("WalletTradingActivity")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".WalletTradingActivity"));
        }
    }

    /**
     * Looks at the network the next turn-0 call will use without advancing the rotation. It starts
     * loading a Facebook interstitial only when that entry is "f"; other entries load nothing
     * here.
     */
    public static void preloadNextTurnAds(Activity activity) {
        final String ADS_TYPE = WalletAppConstant.getNextLoadAds(activity);
        String loadFirst = ADS_TYPE.trim().toLowerCase();
        if (loadFirst.equals("f")) {
            loadFacebookFullScreenAds(activity);
        }
    }

    //<editor-fold desc="Unity Ads">

    public static void showUnityFullscreenAds(Activity activity) {
        // Shows the Unity ad for the configured placement if Unity reports it ready. Otherwise it
        // continues navigation and preloads, using the activity stored by showFullscreen for the
        // preload.
        String placementId = activity.getResources().getString(R.string.placementId);
        Log.e(TAG, "showUnityFullscreenAds: " + UnityAds.isReady(placementId));
        if (UnityAds.isReady(placementId)) {
            UnityAds.show(activity, placementId);
            UnityAdsImplementation.show(activity, placementId);
        } else {
            transActMethod(activity);
            preloadNextTurnAds(WalletAppConstant.adsCurrentAcitvity);
        }
    }

    /**
     * Whether Unity finishes, in any finish state, or fails, navigation continues and the next ad
     * is preloaded for the stored adsCurrentAcitvity, so showFullscreen has to have run first to
     * set it.
     */
    public static class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
            Log.e(TAG, "onUnityAdsReady: " + placementId);
            Log.e(TAG, "onUnityAdsReady: " + UnityAds.isReady(placementId));
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            Log.e(TAG, "onUnityAdsStart: " + placementId);
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            Log.e(TAG, "onUnityAdsFinish: " + placementId);
            Log.e(TAG, "onUnityAdsFinish: " + finishState);
            transActMethod(WalletAppConstant.adsCurrentAcitvity);
            preloadNextTurnAds(WalletAppConstant.adsCurrentAcitvity);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            Log.e(TAG, "onUnityAdsError: " + message);
            Log.e(TAG, "onUnityAdsError: " + error.toString());
            transActMethod(WalletAppConstant.adsCurrentAcitvity);
            preloadNextTurnAds(WalletAppConstant.adsCurrentAcitvity);
        }
    }

    //</editor-fold>

    public static boolean isConnected(Activity activity) {
        // Returns true only when there is an active network and it is connected; no active network
        // gives false.
        ConnectivityManager
                cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * The interstitial most recently created by loadFacebookFullScreenAds, null until the first
     * online call and shared by all screens.
     */
    public static InterstitialAd facebookFullscren;
}
