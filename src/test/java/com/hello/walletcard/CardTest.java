/*
 * Drives the card screens end to end: adding a card to an empty category, the storage permission
 * prompt, the checks on a new card, viewing, renaming and deleting, and the full-screen pager that
 * shares and replaces photos. Gallery picks and camera shots go through FakeMediaStore and the
 * real crop screen, whose result is handed back as another app's would be. Each test reads the
 * rows back through Database to check what the screens saved.
 */
package com.hello.walletcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hello.walletcard.Activity.WalletCardListScreen;
import com.hello.walletcard.Activity.WalletUpdateScreen;
import com.hello.walletcard.Activity.WalletViewCardScreen;
import com.hello.walletcard.Constants.Constant;
import com.hello.walletcard.database.Database;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photos are real image files here, as on a device.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardTest extends WalletTestBase {
    private FakeMediaStore media;
    private Database database;

    @Before
    public void device() {
        // Registered under the real media-store authority so Uris made by media.add resolve
        // through this provider.
        media = Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        // All three permissions start granted; a test that needs a refusal denies one itself.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        database = new Database(app);
        // Every test works in the Passport category, which the screens read from this static.
        Constant.cardName = "Passport";
    }

    private File photo(String name) throws IOException {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 25 PNG: small, but a decodable image file with a non-zero length.
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Answers the request the screen made last with the given result, as the other app would.
     */
    private void answer(Activity screen, Intent request, int resultCode, Intent result) {
        // Delivers the result and then lets the main looper run, so the screen's result handling
        // has finished before the test goes on.
        shadowOf(screen).receiveResult(request, resultCode, result);
        idle();
    }

    /**
     * Runs the crop screen that the app started and hands its result back.
     */
    private void crop(Activity screen) {
        // The screen must already have started the crop screen. Its intent is replayed to a real
        // crop activity, whose own result code and data go back to the screen.
        Intent request = nextStarted(UCropActivity.class);
        Activity cropper = start(UCropActivity.class, request);
        answer(screen, request, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    private void pickFromGallery(Activity screen, int photoView, File photo) {
        click(screen, photoView);
        clickIn(dialog(), R.id.IVGallary);
        // Choosing the gallery must start an ACTION_PICK request, which is answered with the Uri
        // of a photo just added to the store.
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        answer(screen, pick, Activity.RESULT_OK, new Intent().setData(media.add(photo)));
        crop(screen);
    }

    private void takeWithCamera(Activity screen, int photoView) {
        click(screen, photoView);
        clickIn(dialog(), R.id.IVCamera);
        // The camera answer carries a 30 by 20 bitmap in the data extra, not a Uri.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));
        Intent capture = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        answer(screen, capture, Activity.RESULT_OK, photo);
        crop(screen);
    }

    private String storedPhoto(String card, String column) {
        // Scans the rows of the current category and returns the column of the first row whose
        // subcardname matches, or null when none does.
        try (Cursor cursor = database.retrive(Constant.cardName)) {
            while (cursor.moveToNext()) {
                if (cursor.getString(cursor.getColumnIndex("subcardname")).equals(card)) {
                    return cursor.getString(cursor.getColumnIndex(column));
                }
            }
        }
        return null;
    }

    private static String firstRow(WalletCardListScreen list) {
        // The text of the list's first row, whose view is the TextView itself.
        return ((TextView) row(list.findViewById(R.id.RVCardList), 0)).getText().toString();
    }

    @Test
    public void anEmptyCategoryGoesToAddingACardWhosePhotoIsCroppedAndListed() throws IOException {
        // Opening a category with no cards goes straight to the add screen and finishes the list.
        WalletCardListScreen empty = start(WalletCardListScreen.class);
        WalletUpdateScreen add = open(WalletUpdateScreen.class);
        assertTrue(empty.isFinishing());
        pickFromGallery(add, R.id.IVFrontPhoto, photo("gallery.png"));
        // The back photo comes from a provider that gives no file path, and it must still be
        // stored.
        media.withPaths = false;
        pickFromGallery(add, R.id.IVBackPhoto, photo("document.png"));
        ((EditText) add.findViewById(R.id.ETCardName)).setText("Mine");
        click(add, R.id.IVMore);
        WalletCardListScreen list = open(WalletCardListScreen.class);
        assertEquals("Mine", firstRow(list));
        // The front photo ends up under the app_imageDir folder rather than at its cache path.
        File stored = new File(storedPhoto("Mine", "photoname1"));
        assertTrue(stored.getParentFile().getName().equals("app_imageDir") && stored.length() > 0);
        assertTrue(new File(storedPhoto("Mine", "photoname2")).length() > 0);
    }

    @Test
    public void anEmptyCategoryAsksForStorageFirstAndGoesOnOnceGranted() {
        // With read storage refused, the empty category asks for it instead of opening the add
        // screen. A grant passed to onRequestPermissionsResult then opens it.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WalletCardListScreen empty = start(WalletCardListScreen.class);
        assertEquals("please Give Read from storage permission", toast());
        ShadowActivity.PermissionsRequest request = shadowOf(empty).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        empty.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        nextStarted(WalletUpdateScreen.class);
    }

    @Test
    public void aCardNeedsANameAPhotoAndANameNotYetUsed() throws IOException {
        database.insert("Passport", "Mine", photo("old.png").getPath(), null);
        // isUpdate true opens the screen editable, as for a new card.
        Constant.isUpdate = true;
        WalletUpdateScreen add = start(WalletUpdateScreen.class);
        EditText name = add.findViewById(R.id.ETCardName);
        // Each save fails on one rule at a time. A blank name and no photo give the first message,
        // and a name with no photo gives the second. A back photo alone then passes the photo
        // check, but the name Mine is taken.
        click(add, R.id.IVMore);
        assertEquals("Add atleast one side photo", toast());
        name.setText("Spare");
        click(add, R.id.IVMore);
        assertEquals("Add at least one Image", toast());
        pickFromGallery(add, R.id.IVBackPhoto, photo("back.png"));
        name.setText("Mine");
        click(add, R.id.IVMore);
        assertEquals("Card Name Already Exists", toast());
        // The refused saves added no row, so the category still holds only the card inserted
        // first.
        try (Cursor cursor = database.retrive("Passport")) {
            assertEquals(1, cursor.getCount());
        }
    }

    @Test
    public void viewACardThenRenameItAndDeleteIt() throws IOException {
        database.insert("Passport", "Mine", photo("front.png").getPath(), null);
        WalletCardListScreen list = start(WalletCardListScreen.class);
        // Tapping the name sets the chosen card and view mode, so the screen opened shows Mine
        // without editing.
        row(list.findViewById(R.id.RVCardList), 0).performClick();
        WalletUpdateScreen view = open(WalletUpdateScreen.class);
        click(view, R.id.IVFrontPhoto);
        // The front photo opens the full view on page 0.
        assertEquals(0, nextStarted(WalletViewCardScreen.class).getIntExtra("pos", -1));

        click(view, R.id.IVMore);
        // The update choice turns view mode into editing, with the stored name filled in.
        clickIn(dialog(), R.id.TVupdate);
        EditText name = view.findViewById(R.id.ETCardName);
        assertEquals("Mine", name.getText().toString());
        name.setText("Renamed");
        click(view, R.id.IVMore);
        assertEquals("card Update successfully", toast());
        assertEquals("Renamed", firstRow(open(WalletCardListScreen.class)));

        // The statics are set by hand to reopen the renamed card in view mode, as a tap on its row
        // would.
        Constant.subCardName = "Renamed";
        Constant.isUpdate = false;
        view = start(WalletUpdateScreen.class);
        click(view, R.id.IVMore);
        clickIn(dialog(), R.id.TVdelete);
        assertEquals("card delete successfully", toast());
        try (Cursor cursor = database.retrive("Passport")) {
            assertEquals(0, cursor.getCount());
        }
    }

    @Test
    public void theFullViewPagesSharesAndReplacesPhotosFromTheCameraAndTheGallery() throws IOException {
        String front = photo("front.png").getPath();
        database.insert("Passport", "Mine", front, photo("back.png").getPath());
        Constant.subCardName = "Mine";
        // pos 1 opens the pager on the back photo, the second of the two pages.
        WalletViewCardScreen full = start(WalletViewCardScreen.class, new Intent(app, WalletViewCardScreen.class).putExtra("pos", 1));
        ViewPager pager = full.findViewById(R.id.VPImage);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        click(full, R.id.IVShare);
        // Sharing goes through a chooser, so the send intent is read from its EXTRA_INTENT.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        pager.setCurrentItem(0);
        // Page 0 is the front photo, so a camera shot replaces photoname1 with a new non-empty
        // file.
        takeWithCamera(full, R.id.IVEdit);
        assertEquals("Update Successfully", toast());
        String replaced = storedPhoto("Mine", "photoname1");
        assertNotEquals(front, replaced);
        assertTrue(new File(replaced).length() > 0);
        // Replacing a photo keeps both pages.
        assertEquals(2, pager.getAdapter().getCount());

        pager.setCurrentItem(1);
        // A gallery pick without a file path on page 1 replaces the back photo, which is also
        // stored under app_imageDir.
        media.withPaths = false;
        pickFromGallery(full, R.id.IVEdit, photo("document.png"));
        assertEquals("Update Successfully", toast());
        assertTrue(new File(storedPhoto("Mine", "photoname2")).getParentFile().getName().equals("app_imageDir"));
    }
}
