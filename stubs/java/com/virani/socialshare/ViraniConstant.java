/*
 * Working replacement for the social-share helper library, which is in no registry: preferences,
 * store page, share, links and connectivity, written from the app's calls.
 */
package com.virani.socialshare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class ViraniConstant {
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    /**
     * True when the active network is connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Opens the store page of the app with this id: the store app where one takes market://, the
     * web page otherwise.
     */
    public static void rateApp(Activity activity, String appId) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + appId)));
        }
    }

    /**
     * Offers the text, followed by this app's store link, to the apps that share text.
     */
    public static void shareApp(Activity activity, String packageName, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text + STORE_PAGE + packageName);
        activity.startActivity(Intent.createChooser(share, "Share"));
    }

    public static void moreApp(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
