/*
 * Checks the category screens: the twelve defaults that My Cards stores, adding a category from
 * the main screen and from My Cards with an icon chosen in the spinner, refusing empty and taken
 * names, and the main screen's links. A category's stored icon is checked by decoding its Base64
 * image column and comparing the top-left pixel with that of the expected drawable.
 */
package com.hello.walletcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hello.walletcard.Activity.WalletCardListScreen;
import com.hello.walletcard.Activity.WalletIdCardScreen;
import com.hello.walletcard.Activity.WalletMainActivity;
import com.hello.walletcard.Activity.WalletSettingScreen;
import com.hello.walletcard.Constants.Constant;
import com.hello.walletcard.database.Database;

import org.junit.Test;

public class CategoryTest extends WalletTestBase {

    /**
     * Fills in the add-category dialog that the given button opens and presses Add.
     */
    private Dialog addCategory(Activity screen, int button, String name, int icon) {
        click(screen, button);
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.ETGetCategory)).setText(name);
        ((Spinner) dialog.findViewById(R.id.SpinnerIcon)).setSelection(icon);
        // Add is pressed even when the form is invalid, and the dialog is returned so the test can
        // see whether it closed.
        clickIn(dialog, R.id.BTNAdd);
        return dialog;
    }

    /**
     * The colour that the stored image of a category shows.
     */
    private int storedColour(String category) {
        try (Cursor cursor = new Database(app).retriveCard(category)) {
            // Fails with the category's name when no row exists for it.
            assertTrue(category + " is not stored", cursor.moveToFirst());
            Bitmap image = WalletIdCardScreen.decodeBase64(cursor.getString(cursor.getColumnIndex("image")));
            // Only the top-left pixel is compared, not the whole image.
            return image.getPixel(0, 0);
        }
    }

    private int drawableColour(int drawable) {
        // The same pixel of the packaged drawable, for comparison with storedColour.
        return ((android.graphics.drawable.BitmapDrawable) app.getDrawable(drawable)).getBitmap().getPixel(0, 0);
    }

    @Test
    public void myCardsStoresTheTwelveDefaultsOnceAndATapOpensTheCardList() {
        WalletIdCardScreen cards = start(WalletIdCardScreen.class);
        RecyclerView grid = cards.findViewById(R.id.RVCard);
        // Twelve default categories fill the grid on a fresh database.
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(drawableColour(R.drawable.passport), storedColour("Passport"));
        // Deleting Passport and starting again leaves 11, so the defaults are stored only once and
        // not put back.
        new Database(app).deleteCardData("Passport");
        start(WalletIdCardScreen.class);
        try (Cursor all = new Database(app).retriveAllCard()) {
            assertEquals(11, all.getCount());
        }
        // Tapping the third cell records its name as the current category and opens its card list.
        row(grid, 2).performClick();
        assertEquals("RC Book", Constant.cardName);
        nextStarted(WalletCardListScreen.class);
    }

    @Test
    public void addCategoryFromMainAndFromMyCardsStoresTheChosenIcon() {
        WalletMainActivity main = start(WalletMainActivity.class);
        // Spinner position 4 gives the credit_card drawable, and a valid add closes the dialog.
        Dialog dialog = addCategory(main, R.id.IVAddCard, "Library Card", 4);
        assertFalse(dialog.isShowing());
        assertEquals(drawableColour(R.drawable.credit_card), storedColour("Library Card"));

        WalletIdCardScreen cards = start(WalletIdCardScreen.class);
        // Position 7 gives office_id_card.
        addCategory(cards, R.id.IVAdd, "Gym Card", 7);
        assertEquals(drawableColour(R.drawable.office_id_card), storedColour("Gym Card"));
        RecyclerView grid = cards.findViewById(R.id.RVCard);
        // The 12 defaults plus the two added make 14, and the newest category is the last cell,
        // index 13.
        assertEquals(14, grid.getAdapter().getItemCount());
        assertEquals("Gym Card", ((TextView) row(grid, 13).findViewById(R.id.TVCardName)).getText().toString());
    }

    @Test
    public void categoryNamesThatAreEmptyOrTakenAreRefused() {
        WalletIdCardScreen cards = start(WalletIdCardScreen.class);
        // A blank name sets an error on the field and keeps the dialog open.
        Dialog dialog = addCategory(cards, R.id.IVAdd, "", 0);
        assertEquals("Enter Category name", ((EditText) dialog.findViewById(R.id.ETGetCategory)).getError().toString());
        assertTrue(dialog.isShowing());
        // A taken name is refused with a toast and nothing is stored, so the count stays 12.
        addCategory(cards, R.id.IVAdd, "Passport", 0);
        assertEquals("Card is Already Exists", toast());
        try (Cursor all = new Database(app).retriveAllCard()) {
            assertEquals(12, all.getCount());
        }
    }

    @Test
    public void mainLinksAndScreensAfterTheFullScreenAdStep() {
        WalletMainActivity main = start(WalletMainActivity.class);
        click(main, R.id.LLRate);
        // Rate opens the app's store page, share sends a chooser whose text ends in the app's
        // details id, and More opens Constant.moreAppUrl.
        assertEquals("market://details?id=com.hello.walletcard", shadowOf(app).getNextStartedActivity().getDataString());
        click(main, R.id.LLshare);
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.hello.walletcard"));
        click(main, R.id.LLMore);
        assertEquals(Constant.moreAppUrl, shadowOf(app).getNextStartedActivity().getDataString());
        // The two image buttons each start their own screen.
        click(main, R.id.IVMyCard);
        nextStarted(WalletIdCardScreen.class);
        click(main, R.id.IVSetting);
        nextStarted(WalletSettingScreen.class);
    }
}
