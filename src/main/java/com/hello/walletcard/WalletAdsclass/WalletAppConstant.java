/*
 * Holds static state and preference keys shared by the ad code, and picks the next ad network from
 * a comma-separated list stored under AdsType. getNextAds returns an entry and advances the stored
 * position. getNextLoadAds returns the same entry without advancing, so a preload can ask what the
 * next show will use.
 */
package com.hello.walletcard.WalletAdsclass;

import android.app.Activity;
import android.util.Log;

import com.virani.socialshare.ViraniPrefUtils;

import java.util.ArrayList;

public class WalletAppConstant {
    public static final String adsManageUrl = "http://ads.example/Ads/Services/app_services.php?app_id=";
    //  desc string Constants
    private static final String TAG = "WalletAppConstant";
    /**
     * Prefix joined with each trending app's icon path by the splash grid adapter.
     */
    public static String halfUrl = "http://ads.example/Ads/";
    public static final String isRated = "isRated";
    public static volatile ArrayList<mAppManage> appManageModelArrayList = new ArrayList<>();
    /**
     * Starts at -1 so the first getAdTurn call returns 0.
     */
    public static int AdsPriority = -1;
    /**
     * Name of the screen to continue to after an ad; transActMethod matches it against a fixed set
     * of names.
     */
    public static String IdentifyActivity = "";
    public static int RatePriority = -1;
    public static final String AdsPosition = "AdsPosition";
    public static final String AdsTotalPosition = "AdsTotalPosition";
    public static final String AdsType = "AdsType";
    public static String type = "type";
    public static String extraparameter = "extraparameter";
    public static String facebook = "facebook";
    public static String unity = "unity";
    public static String Priority = "Priority";
    public static boolean Unity_TestMode;
    /**
     * Set by showFullscreen and read by the Unity callbacks, which receive no Activity of their
     * own.
     */
    public static Activity adsCurrentAcitvity;
    String CSV = "Google, Apple, Microsoft";

    /**
     * Example with AdsType "f,u" and AdsTotalPosition 2: position 0 gives "f" and stores 1, then
     * "u" and stores 2, then 2 is not below 2 so it wraps to "f" and stores 1. An empty or missing
     * CSV gives "f". Entries are not trimmed here; callers trim them. Only AdsTotalPosition bounds
     * the index, so it has to be no larger than the number of entries.
     */
    public static String getNextAds(Activity activity) {
        ViraniPrefUtils viraniPrefUtils = new ViraniPrefUtils(activity);
        String AdsTypeCSV = viraniPrefUtils.getString(AdsType);
        String nextAds = "f";
        if (AdsTypeCSV != null && !AdsTypeCSV.equals("")) {
            String[] arrAdsType = AdsTypeCSV.split(",");
            if (arrAdsType != null && arrAdsType.length > 0) {
                if (viraniPrefUtils.getInt(AdsPosition, 0) < viraniPrefUtils.getInt(AdsTotalPosition, 0)) {
                    nextAds = arrAdsType[viraniPrefUtils.getInt(AdsPosition, 0)];
                    viraniPrefUtils.putInt(AdsPosition, viraniPrefUtils.getInt(AdsPosition, 0) + 1);
                    Log.e(TAG, "getNextAds: " + nextAds);
                } else {
                    // Wrapping stores 1, not 0, because entry 0 is being returned now.
                    nextAds = arrAdsType[0];
                    viraniPrefUtils.putInt(AdsPosition, 1);
                    Log.e(TAG, "getNextAds: " + nextAds);
                }
            }
        }
        return nextAds;
    }

    /**
     * Makes the same choice as getNextAds for the same stored values, but leaves the position
     * unchanged.
     */
    public static String getNextLoadAds(Activity activity) {
        ViraniPrefUtils viraniPrefUtils = new ViraniPrefUtils(activity);
        String AdsTypeCSV = viraniPrefUtils.getString(AdsType);
        String nextAds = "f";
        if (AdsTypeCSV != null && !AdsTypeCSV.equals("")) {
            String[] arrAdsType = AdsTypeCSV.split(",");
            if (arrAdsType != null && arrAdsType.length > 0) {
                if (viraniPrefUtils.getInt(AdsPosition, 0) < viraniPrefUtils.getInt(AdsTotalPosition, 0)) {
                    nextAds = arrAdsType[viraniPrefUtils.getInt(AdsPosition, 0)];
                    Log.e(TAG, "getNextAds Load: " + nextAds);
                } else {
                    nextAds = arrAdsType[0];
                    Log.e(TAG, "getNextAds Load: " + nextAds);
                }
            }
        }
        return nextAds;
    }

}
