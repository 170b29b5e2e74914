/*
 * Checks how often the full-screen ad step moves its position in the stored ad sequence, and that
 * it still moves the user on every time. Prefs hold the pacing: Priority, the comma-separated
 * AdsType list and its length AdsTotalPosition. AdsPosition is read back after each change.
 */
package com.hello.walletcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.hello.walletcard.Activity.WalletPasswordScreen;
import com.hello.walletcard.WalletAdsclass.WalletAdsClass;
import com.hello.walletcard.WalletAdsclass.WalletAppConstant;
import com.virani.socialshare.ViraniPrefUtils;

import org.junit.Test;

public class AdPacingTest extends WalletTestBase {
    private WalletPasswordScreen screen;

    /**
     * Counts broadcasts whose action is the package name plus .WalletIdCardScreen, the same name
     * the test stores in IdentifyActivity, so each counted broadcast is one screen change.
     */
    private int screenChanges() {
        int sent = 0;
        for (android.content.Intent intent : shadowOf(app).getBroadcastIntents()) {
            sent += intent.getAction().equals(app.getPackageName() + ".WalletIdCardScreen") ? 1 : 0;
        }
        return sent;
    }

    /**
     * One screen change through the full-screen ad step: it must always move on, once.
     */
    private void change() {
        int before = screenChanges();
        WalletAdsClass.showFullscreen(screen);
        assertEquals(before + 1, screenChanges());
    }

    @Test
    public void everyPriorityThChangeTriesTheNextAdOfTheSequenceWhichWraps() {
        screen = start(WalletPasswordScreen.class);
        ViraniPrefUtils prefs = new ViraniPrefUtils(screen);
        prefs.putInt(WalletAppConstant.Priority, 2);
        prefs.putString(WalletAppConstant.AdsType, "f,u,x");
        prefs.putInt(WalletAppConstant.AdsTotalPosition, 3);
        WalletAppConstant.IdentifyActivity = "WalletIdCardScreen";

        // With Priority 2 the position moves on every second change and wraps after 3. After
        // changes 1 and 2 it is 1, after 3 and 4 it is 2, after 5 and 6 it is 3, and the 7th goes
        // back to 1.
        int[] positionAfter = {1, 1, 2, 2, 3, 3, 1};
        for (int position : positionAfter) {
            change();
            assertEquals(position, prefs.getInt(WalletAppConstant.AdsPosition, -1));
        }
        // Asking for the next ad returns u, the entry at zero-based index 1 of f,u,x, and leaves
        // the position at 1.
        assertEquals("u", WalletAppConstant.getNextLoadAds(screen));
        assertEquals(1, prefs.getInt(WalletAppConstant.AdsPosition, -1));

        // With no active network the change still happens once, but the position does not move.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        change();
        assertEquals(1, prefs.getInt(WalletAppConstant.AdsPosition, -1));
    }
}
