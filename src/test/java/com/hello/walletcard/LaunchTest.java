/*
 * Checks the launch path and the ad-service screens, both with a served configuration and without
 * one. Each test starts the splash screen as the launcher does and runs its background work while
 * the local server is open. The trending tiles, the rate and popup dialogs and the back and close
 * flows are then checked against what was served, or against nothing.
 */
package com.hello.walletcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hello.walletcard.Activity.WalletMainActivity;
import com.hello.walletcard.Activity.WalletPasswordScreen;
import com.hello.walletcard.WalletAdsclass.WalletAdsApiActivity;
import com.hello.walletcard.WalletAdsclass.WalletAppConstant;
import com.hello.walletcard.WalletAdsclass.WalletSplashActivity;
import com.hello.walletcard.WalletAdsclass.WalletTradingActivity;
import com.hello.walletcard.WalletAdsclass.mPopup_Ads;
import com.virani.socialshare.ViraniPrefUtils;

import org.junit.Test;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import standin.AdsServiceStandIn;

public class LaunchTest extends WalletTestBase {

    /**
     * Starts the screen that the manifest names as launcher.
     */
    private Activity launch() {
        // Uses the manifest's launcher intent, so a change of launcher activity fails the
        // component check below.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(WalletSplashActivity.class, launch);
        assertEquals(WalletSplashActivity.class.getName(), launch.getComponent().getClassName());
        // Runs the work the splash queued off the main thread before the screen is checked.
        runBackground();
        return splash;
    }

    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(grid, i).findViewById(R.id.txtAppTitle)).getText().toString());
        }
        return names;
    }

    private void assertStorePage(String appId) {
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + appId, store.getDataString());
    }

    private static final List<String> SERVED = List.of("Quick Notes", "Doc Scanner", "Budget Book");

    @Test
    public void splashShowsServedTrendingAppsAndGetStartedOpensThePinScreen() throws Exception {
        Activity splash;
        // The server closes once launch returns, so every later check uses only what was read
        // during launch.
        try (AdsServiceStandIn server = new AdsServiceStandIn(AdsServiceStandIn.CONFIG)) {
            splash = launch();
        }
        // no ad is filled here: the slot is hidden
        assertEquals(View.GONE, splash.findViewById(R.id.native_banner_ad_container).getVisibility());
        RecyclerView grid = splash.findViewById(R.id.recyclerView);
        assertEquals(SERVED, names(grid));
        // The second tile opens its app's store page.
        row(grid, 1).performClick();
        assertStorePage("com.example.scanner");
        click(splash, R.id.btnGetStarted);
        nextStarted(WalletPasswordScreen.class);
    }

    @Test
    public void mainBackOpensTheTrendingScreenWhoseTilesAndCloseWork() throws Exception {
        try (AdsServiceStandIn server = new AdsServiceStandIn(AdsServiceStandIn.CONFIG)) {
            launch();
        }
        WalletMainActivity main = start(WalletMainActivity.class);
        // Once a configuration has been served, back on the main screen opens the trending screen.
        main.onBackPressed();
        idle();
        WalletTradingActivity trending = open(WalletTradingActivity.class);
        RecyclerView grid = trending.findViewById(R.id.recyclerView);
        assertEquals(SERVED, names(grid));
        row(grid, 2).performClick();
        assertStorePage("com.example.budget");
        click(trending, R.id.btnClose);
        // Confirming close finishes the trending screen, the main screen and the splash, which is
        // reached through its static field.
        clickIn(dialog(), R.id.closeapp);
        assertTrue(trending.isFinishing());
        assertTrue(main.isFinishing());
        assertTrue(WalletSplashActivity.splashActivity.isFinishing());
    }

    @Test
    public void withoutTheServerTheAppStartsAndMainBackShowsTheExitDialog() {
        Activity splash = launch();
        // With no server the tile grid stays empty and no configuration entries are kept.
        assertEquals(0, ((RecyclerView) splash.findViewById(R.id.recyclerView)).getChildCount());
        assertTrue(WalletAppConstant.appManageModelArrayList.isEmpty());
        // no show_rate has come, so the rate dialog does not show
        ((WalletAdsApiActivity) splash).rateDialog();
        assertNull(dialog());
        WalletMainActivity main = start(WalletMainActivity.class);
        // Without a configuration, back shows the exit dialog instead of the trending screen.
        main.onBackPressed();
        idle();
        Dialog exit = dialog();
        assertTrue(exit.isShowing());
        // Its rate button opens this app's own store page; closing dismisses the dialog and
        // finishes main.
        clickIn(exit, R.id.btnRate);
        assertStorePage(app.getPackageName());
        clickIn(exit, R.id.closeapp);
        assertFalse(exit.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aConfigurationWithoutTrendingAppsFillsNothingAndTellsNobody() throws Exception {
        // A configuration file that lacks the trending section.
        try (AdsServiceStandIn server = new AdsServiceStandIn(Paths.get("src/test/resources/no_trending.json"))) {
            launch();
        }
        assertTrue(WalletAppConstant.appManageModelArrayList.isEmpty());
        // No broadcast with an action ending in .USER_ACTION is sent.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            assertFalse(sent.getAction().endsWith(".USER_ACTION"));
        }
        // what was read before the missing section stays
        assertEquals(5, new ViraniPrefUtils(app).getInt(WalletAppConstant.Priority, 0));
    }

    @Test
    public void rateAndAdsDialogsOnServedData() throws Exception {
        WalletAdsApiActivity screen;
        try (AdsServiceStandIn server = new AdsServiceStandIn(AdsServiceStandIn.CONFIG)) {
            screen = (WalletAdsApiActivity) launch();
        }
        // show_rate 2: once it has shown, every second call shows it again
        Dialog rate = null;
        // Up to three calls, stopping at the first that shows a dialog.
        for (int call = 0; call < 3 && rate == null; call++) {
            screen.rateDialog();
            rate = dialog();
        }
        clickIn(rate, R.id.btnNoThanks);
        // Right after No Thanks, a call shows nothing new; the call after it shows a new rate
        // dialog.
        screen.rateDialog();
        assertEquals(rate, dialog());
        screen.rateDialog();
        assertTrue(rate != dialog());
        rate = dialog();
        assertTrue(rate.isShowing());
        // Five stars opens the store page and records isRated 1 in prefs.
        clickIn(rate, R.id.btn5StareRate);
        assertStorePage(app.getPackageName());
        assertEquals(1, new ViraniPrefUtils(app).getInt("isRated", 0));

        // The first popup ad of the first entry served.
        mPopup_Ads popup = WalletAppConstant.appManageModelArrayList.get(0).getPopup_Ads().get(0);
        screen.adsDialog(popup);
        Dialog ad = dialog();
        assertEquals("Quick Notes", ((TextView) ad.findViewById(R.id.txtTitle)).getText().toString());
        // No thanks is visible from the start, while the close button stays hidden until 2.5
        // seconds of main-looper time have passed.
        assertEquals(View.VISIBLE, ad.findViewById(R.id.btnNoThanks).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.btnClose).getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500));
        assertEquals(View.VISIBLE, ad.findViewById(R.id.btnClose).getVisibility());
        // The install button opens the popup app's store page and closes the dialog.
        clickIn(ad, R.id.btnFree);
        assertStorePage("com.example.notes");
        assertFalse(ad.isShowing());
    }
}
