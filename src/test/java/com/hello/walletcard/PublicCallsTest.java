/*
 * Calls app classes directly rather than through screens. It covers the dd-MM-yyyy date
 * arithmetic, Database rows and cards, the VTextView font and marquee, and the file provider
 * registered under the package name plus ".provider". Each test stands alone on the application
 * that WalletTestBase sets up.
 */
package com.hello.walletcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.core.content.FileProvider;

import com.hello.walletcard.Activity.WalletMainActivity;
import com.hello.walletcard.WalletAdsclass.WalletAdsApiActivity;
import com.hello.walletcard.database.Database;
import com.hello.walletcard.view.VTextView;

import org.junit.Test;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PublicCallsTest extends WalletTestBase {

    @Test
    public void datesAddAcrossMonthAndYearEnds() {
        // One day past 31-01-2025 rolls over into the next month.
        assertEquals("01-02-2025", WalletAdsApiActivity.addDay("31-01-2025", 1));
        // 2024 is a leap year, so 28-02 plus one gives 29-02 rather than 01-03.
        assertEquals("29-02-2024", WalletAdsApiActivity.addDay("28-02-2024", 1));
        // Two days from 31-12-2025 cross the year end: 01-01-2026, then 02-01-2026.
        assertEquals("02-01-2026", WalletAdsApiActivity.addDay("31-12-2025", 2));
        // A negative count goes backwards, here across the year end.
        assertEquals("31-12-2025", WalletAdsApiActivity.addDay("01-01-2026", -1));
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        // getCurrentDate returns today in the same pattern that addDay takes.
        assertEquals(today, start(WalletMainActivity.class).getCurrentDate());
    }

    @Test
    public void databaseRowsChangeOnlyWhereTheirKeysMatch() {
        Database database = new Database(app);
        database.insert("Passport", "Mine", "a.jpg", null);
        database.insert("Visa", "Mine", "b.jpg", null);
        // There is no Licence row, so Update matches nothing and returns 0.
        assertEquals(0, database.Update("Mine", "Licence", "Other", "c.jpg", null));
        // This Update touches one row, and the counts below show that it moved the Passport row
        // off "Mine".
        assertEquals(1, database.Update("Mine", "Passport", "Main", "a.jpg", "a2.jpg"));
        assertEquals(1, database.UpdatePhoto("Mine", "Visa", "Mine", null, "b2.jpg"));
        // Only the Visa row still carries "Mine", so one row goes and the Passport row survives.
        assertEquals(1, (int) database.deleteData("Mine"));
        assertEquals(1, database.retrive("Passport").getCount());
        assertEquals(0, database.retrive("Visa").getCount());

        database.insertcard("Gym", "aW1hZ2U=");
        // Cards are a separate store looked up by name, and retriveexistcard reports whether one
        // is there.
        assertTrue(database.retriveexistcard("Gym"));
        assertEquals(1, (int) database.deleteCardData("Gym"));
        assertFalse(database.retriveexistcard("Gym"));
    }

    @Test
    public void textViewsUseTheAppFontAndScrollWhenMarqueed() {
        VTextView text = (VTextView) LayoutInflater.from(app).inflate(R.layout.wallet_keyboard_raw, null);
        // The root of the inflated layout is a VTextView, and it does not use the platform's
        // default font.
        assertNotEquals(Typeface.DEFAULT, text.getTypeface());
        text.setMarque();
        assertEquals(TextUtils.TruncateAt.MARQUEE, text.getEllipsize());
        assertEquals(1, text.getMaxLines());
        // Selection matters because Android scrolls a marquee only while the view is selected or
        // focused.
        assertTrue(text.isSelected());
    }

    @Test
    public void theFileProviderServesExternalFiles() throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "card.txt");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("card");
        }
        // getUriForFile throws unless the authority matches a declared provider whose paths cover
        // this file at the root of external storage.
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".provider", file);
        assertEquals("content", uri.getScheme());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            // Reading through the resolver shows that the content URI maps back to the same file.
            assertEquals("card", new String(in.readAllBytes()));
        }
    }
}
