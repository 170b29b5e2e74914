/*
 * Lets the user view, edit, create or delete one wallet card with a front and a back photo. Static
 * flags on Constant choose the mode: isUpdate shows the name field and an OK button, otherwise the
 * card's stored photo paths are loaded from Database and shown read-only. A new photo comes from
 * the camera or the gallery and is cropped with UCrop into an app-private file. The cropped file's
 * path lands in photoName1 or photoName2, and the OK button then writes it through Database.insert
 * or Database.Update. After a change, the card list screen is closed and started again so it shows
 * current rows.
 */
package com.hello.walletcard.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hello.walletcard.Constants.Constant;
import com.hello.walletcard.R;
import com.hello.walletcard.WalletAdsclass.WalletAdsClass;
import com.hello.walletcard.database.Database;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import static com.hello.walletcard.Constants.Constant.cardName;
import static com.hello.walletcard.Constants.Constant.isCameraPermissionGranted;
import static com.hello.walletcard.Constants.Constant.isNull;
import static com.hello.walletcard.Constants.Constant.isUpdate;
import static com.hello.walletcard.Constants.Constant.isWriteStoragePermissionGranted;
import static com.hello.walletcard.Constants.Constant.subCardName;

public class WalletUpdateScreen extends AppCompatActivity {

    private static final String TAG = "WalletUpdateScreen";

    private ImageView IVFrontPhoto;
    private ImageView IVBackPhoto;
    private ImageView IVMore;
    private EditText ETCardName;
    private Database database;
    /**
     * Set only by the popup's update action, so while it is true a save rewrites the existing row,
     * and while it is false a save inserts a new card. It is static, so it survives across
     * instances until a successful update clears it.
     */
    public static boolean isUpdateDatabase;
    /**
     * Holds the live instance in a static field so other screens can reach it; it is reassigned on
     * every onCreate.
     */
    public static WalletUpdateScreen updateScreen;
    /**
     * Also serves as the gallery request code, so onActivityResult compares against this field and
     * not a literal 1.
     */
    private int image = 1;
    /**
     * Request codes: camera capture uses 2, gallery pick uses the field image (1), and the crop
     * screen is started with UCrop.REQUEST_CROP (69). Keep them distinct, because
     * onActivityResult routes on them.
     */
    private static final int PICK_Camera_IMAGE = 2;
    private TextView TVTitle;
    /**
     * Records which side the pending capture or pick is for: 100 is front and 200 is back. The
     * camera, pick and crop results read it later to decide which path and ImageView to fill, and
     * any other value makes them do nothing.
     */
    private int Imagecode;
    /**
     * Paths of the front and back image files, or null when that side has none. A null path makes
     * the screen show the add-image placeholder instead.
     */
    private String photoName1 = null;
    private String photoName2 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_update);
        // The native banner and the Database helper are set up before any view logic, because the
        // mode branch below queries the database right away.
        WalletAdsClass.loadFacebookNativeBanner(this);
        database = new Database(this);
        updateScreen = this;

        IVFrontPhoto = findViewById(R.id.IVFrontPhoto);
        IVBackPhoto = findViewById(R.id.IVBackPhoto);
        ETCardName = findViewById(R.id.ETCardName);
        IVMore = findViewById(R.id.IVMore);
        TVTitle = findViewById(R.id.TVTitle);

        // Edit mode only changes the controls here and loads no photos. A new card starts with
        // both paths null, so the placeholders below appear.
        if (isUpdate) {
            ETCardName.setVisibility(View.VISIBLE);
            IVMore.setImageResource(R.drawable.ic_ok);
            TVTitle.setText(subCardName);
        } else {
            // Scans every row stored under the category cardName and keeps the photo paths of the
            // row whose subcardname equals subCardName. If several rows match, the last one wins.
            // With no rows at all, the title falls back to the category name.
            Cursor c = database.retrive(cardName);
            if (c.getCount() != 0) {
                c.moveToFirst();
                do {
                    String id = c.getString(c.getColumnIndex("subcardname"));
                    if (id.equals(subCardName)) {
                        photoName1 = c.getString(c.getColumnIndex("photoname1"));
                        photoName2 = c.getString(c.getColumnIndex("photoname2"));
                    }
                } while (c.moveToNext());
                TVTitle.setText(subCardName);
            } else {
                TVTitle.setText(cardName);
            }
            c.close();

            // getBitmap returns null for a null path, so a missing side sets a null bitmap first
            // and is then replaced by its placeholder below.
            Bitmap bitmap1 = getBitmap(photoName1);
            Bitmap bitmap2 = getBitmap(photoName2);

            IVFrontPhoto.setImageBitmap(bitmap1);
            IVBackPhoto.setImageBitmap(bitmap2);
            ETCardName.setVisibility(View.INVISIBLE);
            IVMore.setImageResource(R.drawable.ic_menu);
        }

        if (photoName1 == null)
            IVFrontPhoto.setImageResource(R.drawable.add_front_image);
        if (photoName2 == null)
            IVBackPhoto.setImageResource(R.drawable.add_rear_image);

        // The same button saves in edit mode and opens the update/delete popup in view mode, so
        // its branch depends on the current isUpdate value, which the popup itself can flip.
        IVMore.setOnClickListener(v -> {
            if (isUpdate) {
                // An empty name is rejected before any database call, whether this is an update or
                // an insert.
                if (!ETCardName.getText().toString().isEmpty()) {
                    // The duplicate check is skipped when the name is unchanged, because the
                    // card's own row would otherwise count as a clash. For example, renaming
                    // "Visa" to "Visa" goes straight to Update, while renaming it to an existing
                    // "Amex" is refused.
                    if (isUpdateDatabase && !ETCardName.getText().toString().equals(subCardName) && checkCardNameExist(ETCardName.getText().toString())) {
                        Toast.makeText(WalletUpdateScreen.this, "Card Name Already Exists", Toast.LENGTH_LONG).show();
                    } else if (isUpdateDatabase) {
                        // The row is looked up by the old subCardName inside cardName and
                        // rewritten with the typed name and the current photo paths. Only a return
                        // of exactly 1 counts as success.
                        int num = database.Update(subCardName, cardName, ETCardName.getText().toString(), photoName1, photoName2);
                        if (num == 1) {
                            Toast.makeText(WalletUpdateScreen.this, "card Update successfully", Toast.LENGTH_LONG).show();
                            isUpdateDatabase = false;
                            Intent intent = new Intent(WalletUpdateScreen.this, WalletCardListScreen.class);
                            // The list screen is finished and a fresh one is started so it reloads
                            // its rows. This screen is only finished when that list instance
                            // exists; otherwise it stays on the back stack under the new list.
                            if (WalletCardListScreen.cardListScreen != null) {
                                finish();
                                WalletCardListScreen.cardListScreen.finish();
                            }
                            startActivity(intent);
                        } else {
                            Toast.makeText(WalletUpdateScreen.this, "card not Update successfully", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // A new card needs a unique name within the category and at least one
                        // photo path. Either side alone is enough.
                        if (!checkCardNameExist(ETCardName.getText().toString())) {
                            if (photoName1 != null || photoName2 != null) {
                                database.insert(cardName, ETCardName.getText().toString(), photoName1, photoName2);
                                Intent intent = new Intent(WalletUpdateScreen.this, WalletCardListScreen.class);
                                if (WalletCardListScreen.cardListScreen != null) {
                                    finish();
                                    WalletCardListScreen.cardListScreen.finish();
                                }
                                // Clearing the shared isNull flag after the first insert tells
                                // other screens that the category now holds a card.
                                isNull = false;
                                startActivity(intent);
                            } else {
                                Toast.makeText(WalletUpdateScreen.this, "Add at least one Image", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(WalletUpdateScreen.this, "Card Name Already Exists", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(WalletUpdateScreen.this, "Add atleast one side photo", Toast.LENGTH_LONG).show();
                }
            } else {
                // The popup inflates wallet_more_popup and offers two actions on the card
                // currently shown.
                final Dialog dialog = new Dialog(WalletUpdateScreen.this);
                dialog.setContentView(R.layout.wallet_more_popup);
                dialog.getWindow().setBackgroundDrawable(null);
                TextView TVupdate = dialog.findViewById(R.id.TVupdate);
                TextView TVdelete = dialog.findViewById(R.id.TVdelete);

                TVupdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches this same instance into edit mode without recreating it. The
                        // name field is prefilled with the current name and the cursor is placed
                        // at its end, and the title changes to the category.
                        isUpdate = true;
                        ETCardName.setVisibility(View.VISIBLE);
                        ETCardName.setText(subCardName);
                        ETCardName.setSelection(subCardName.length());
                        IVMore.setImageResource(R.drawable.ic_ok);
                        TVTitle.setText(cardName);
                        // Setting this makes the next OK press run Update rather than insert.
                        isUpdateDatabase = true;
                        dialog.dismiss();
                        if (photoName1 == null)
                            IVFrontPhoto.setImageResource(R.drawable.add_front_image);
                        if (photoName2 == null)
                            IVBackPhoto.setImageResource(R.drawable.add_rear_image);
                    }
                });

                TVdelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes by subCardName alone. A result other than 1 is reported as a
                        // failure and the popup stays open.
                        if (database.deleteData(subCardName) == 1) {
                            Toast.makeText(WalletUpdateScreen.this, "card delete successfully", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                            // Here the list screen is finished before this one, the reverse of the
                            // save paths, and a new list is started in both cases.
                            if (WalletCardListScreen.cardListScreen != null) {
                                WalletCardListScreen.cardListScreen.finish();
                                finish();
                            }
                            Intent intent = new Intent(WalletUpdateScreen.this, WalletCardListScreen.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(WalletUpdateScreen.this, "card not delete successfully", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                dialog.show();
            }
        });

        findViewById(R.id.IVBack).setOnClickListener(v -> onBackPressed());

        // In edit mode a tap offers camera or gallery for the front side. In view mode it opens
        // the full viewer at position 0, or shows a toast when there is no front photo.
        IVFrontPhoto.setOnClickListener(v -> {
            if (isUpdate) {
                final Dialog dialog = new Dialog(WalletUpdateScreen.this);
                dialog.setContentView(R.layout.wallet_image_option);
                dialog.getWindow().setBackgroundDrawable(null);
                LinearLayout llCamera = dialog.findViewById(R.id.IVCamera);
                LinearLayout llGallery = dialog.findViewById(R.id.IVGallary);
                llCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCameraPermissionGranted(WalletUpdateScreen.this)) {
                            // Imagecode is set before the request is started because the result
                            // arrives later in onActivityResult, which reads it to target the
                            // front side. If the permission check fails, the dialog just closes.
                            Imagecode = 100;
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(cameraIntent, PICK_Camera_IMAGE);
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                llGallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isWriteStoragePermissionGranted(WalletUpdateScreen.this)) {
                            Intent getIntent = new Intent(Intent.ACTION_PICK);
                            getIntent.setType("image/*");
                            Imagecode = 100;
                            getIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivityForResult(getIntent, image);
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
            } else {
                if (photoName1 == null) {
                    Toast.makeText(WalletUpdateScreen.this, "empty", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(WalletUpdateScreen.this, WalletViewCardScreen.class);
                    intent.putExtra("pos", 0);
                    startActivity(intent);
                }
            }
        });

        // Mirrors the front-photo handler, using Imagecode 200 and viewer position 1 for the back
        // side.
        IVBackPhoto.setOnClickListener(v -> {
            if (isUpdate) {
                final Dialog dialog = new Dialog(WalletUpdateScreen.this);
                dialog.setContentView(R.layout.wallet_image_option);
                dialog.getWindow().setBackgroundDrawable(null);
                LinearLayout llCamera = dialog.findViewById(R.id.IVCamera);
                LinearLayout llGallary = dialog.findViewById(R.id.IVGallary);
                llCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCameraPermissionGranted(WalletUpdateScreen.this)) {
                            Imagecode = 200;
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(cameraIntent, PICK_Camera_IMAGE);
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                llGallary.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isWriteStoragePermissionGranted(WalletUpdateScreen.this)) {
                            Intent getIntent = new Intent(Intent.ACTION_PICK);
                            getIntent.setType("image/*");
                            Imagecode = 200;
                            getIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivityForResult(getIntent, image);
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
            } else {
                if (photoName2 == null) {
                    Toast.makeText(WalletUpdateScreen.this, "empty", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(WalletUpdateScreen.this, WalletViewCardScreen.class);
                    intent.putExtra("pos", 1);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Wraps a file path in a file Uri and crops it into a new private file. The crop result later
     * reaches onActivityResult with UCrop.REQUEST_CROP.
     */
    public void selectImage(String path) {
        Uri sourceUri = Uri.fromFile(new File(path));
        File imgFile = getImageFile();
        Log.d(TAG, "selectImage: " + imgFile.getPath());
        Uri destinationUri = Uri.fromFile(imgFile);
        openCropActivity(sourceUri, destinationUri);
    }

    private void openCropActivity(Uri sourceUri, Uri destinationUri) {
        // The crop is started from this activity, so its result comes back to this class's
        // onActivityResult.
        UCrop.of(sourceUri, destinationUri).withAspectRatio(0, 0).start(WalletUpdateScreen.this, UCrop.REQUEST_CROP);
    }

    /**
     * Each call builds a new name from the current millisecond time, for example
     * JPEG_1700000000000_.jpg, inside the app's private imageDir. Repeated crops therefore do not
     * overwrite each other.
     */
    private File getImageFile() {
        String imageFileName = "JPEG_" + System.currentTimeMillis() + "_";
        ContextWrapper contextWrapper = new ContextWrapper(getApplicationContext());
        File directory = contextWrapper.getDir("imageDir", MODE_PRIVATE);
        return new File(directory, imageFileName + ".jpg");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop outcome is handled before the pick branches. The crop request code 69 matches
        // neither 1 nor 2, so a crop result never re-enters those branches.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) handleCropResult(data);
        // This check does not look at the request code, so any result carrying UCrop's error code
        // is logged as a crop error.
        if (resultCode == UCrop.RESULT_ERROR) handleCropError(data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == image) {
                // The gallery Uri is first resolved to a file path through the MediaStore DATA
                // column. If the cursor is null, empty, lacks that column or holds a null path,
                // the content Uri itself is given to the crop screen.
                if (Imagecode == 100) {
                    Uri selectedimg = data.getData();
                    String[] filePath = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedimg, filePath, null, null, null);
                    int columnIndex = cursor == null || !cursor.moveToFirst() ? -1 : cursor.getColumnIndex(filePath[0]);
                    String imagePath = columnIndex == -1 ? null : cursor.getString(columnIndex);
                    if (imagePath != null) selectImage(imagePath);
                    else openCropActivity(selectedimg, Uri.fromFile(getImageFile()));
                    if (cursor != null) cursor.close();
                } else if (Imagecode == 200) {
                    Uri selectedimg = data.getData();
                    String[] filePath = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedimg, filePath, null, null, null);
                    int columnIndex = cursor == null || !cursor.moveToFirst() ? -1 : cursor.getColumnIndex(filePath[0]);
                    String imagePath = columnIndex == -1 ? null : cursor.getString(columnIndex);
                    if (imagePath != null) selectImage(imagePath);
                    else openCropActivity(selectedimg, Uri.fromFile(getImageFile()));
                    if (cursor != null) cursor.close();
                }
            }

            // The camera intent gets no output Uri, so the result holds only the thumbnail Bitmap
            // under the "data" extra. It is saved to MediaStore, its path is read back, and that
            // file is then cropped.
            if (requestCode == PICK_Camera_IMAGE) {
                if (Imagecode == 100) {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    Uri tempUri = getImageUri(getApplicationContext(), bitmap);
                    File finalFile = new File(getRealPathFromURI(tempUri));
                    selectImage(finalFile.getPath());
                } else if (Imagecode == 200) {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    Uri tempUri = getImageUri(getApplicationContext(), bitmap);
                    File finalFile = new File(getRealPathFromURI(tempUri));
                    selectImage(finalFile.getPath());
                }
            }
        }
    }

    /**
     * Inserts the bitmap into MediaStore with the title "Title" and returns the content Uri built
     * from the string that insertImage returns.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column from the first row for the Uri. It returns an empty string when there
     * is no ContentResolver or the query gives no cursor.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String path = "";
        if (getContentResolver() != null) {
            Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                path = cursor.getString(idx);
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Only a successful crop with an output Uri updates the photo. A missing output shows a short
     * "error" toast and leaves the photo fields unchanged.
     */
    private void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            showImage(resultUri);
        } else {
            Toast.makeText(WalletUpdateScreen.this, "error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only logs the failure; the photo fields and views stay as they were.
     */
    private void handleCropError(@NonNull Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e(TAG, "handleCropError: ", cropError);
        } else {
            Log.e(TAG, "handleCropError: " + cropError);
        }
    }

    /**
     * Resolves the cropped Uri to a file and stores that file's path, not the Uri, in photoName1
     * or photoName2 by Imagecode, so the database keeps plain paths. The stream is decoded
     * straight into the matching ImageView, then closed.
     */
    public void showImage(Uri data) {
        File f = new File(FileUtils.getPath(WalletUpdateScreen.this, data));
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (Imagecode == 100) {
            photoName1 = f.getPath();
            IVFrontPhoto.setImageBitmap(BitmapFactory.decodeStream(in));
        } else if (Imagecode == 200) {
            photoName2 = f.getPath();
            IVBackPhoto.setImageBitmap(BitmapFactory.decodeStream(in));
        }
        try {
            if (in != null) in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the statically imported cardName, so the category query names
     * Constant.cardName explicitly. Names are compared with exact, case-sensitive equals, and the
     * result is true if any row in the category matches.
     */
    public boolean checkCardNameExist(String cardName) {
        Cursor c = database.retrive(Constant.cardName);
        boolean bKey = false;
        if (c.getCount() != 0) {
            c.moveToFirst();
            do {
                String id = c.getString(c.getColumnIndex("subcardname"));
                if (id.equals(cardName)) {
                    bKey = true;
                }
            } while (c.moveToNext());
        }
        c.close();
        return bKey;
    }

    /**
     * A null path makes the File constructor throw NullPointerException, which is caught so the
     * method returns null. An unreadable file also yields null, since decodeFile returns null
     * rather than throwing.
     */
    public Bitmap getBitmap(String path) {
        try {
            File f = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            return BitmapFactory.decodeFile(f.getPath(), options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes 3 and 4 restart this screen in edit mode once permission is granted. Code
        // 2 only logs the grant, and a denial under any code just shows a toast.
        switch (requestCode) {
            case 2:
                Log.d(TAG, "External storage2");
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
                } else {
                    Toast.makeText(WalletUpdateScreen.this, "please Give Read from storage permission", Toast.LENGTH_LONG).show();
                }
                break;
            case 3:
                Log.d(TAG, "External storage1");
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
                    Intent intent = new Intent(WalletUpdateScreen.this, WalletUpdateScreen.class);
                    isUpdate = true;
                    startActivity(intent);
                } else {
                    Toast.makeText(WalletUpdateScreen.this, "please Give Read from storage permission", Toast.LENGTH_LONG).show();
                }
                break;
            case 4:
                Log.d(TAG, "Camera");
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
                    Intent intent = new Intent(WalletUpdateScreen.this, WalletUpdateScreen.class);
                    isUpdate = true;
                    startActivity(intent);
                } else {
                    Toast.makeText(WalletUpdateScreen.this, "please camera permission", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs after onActivityResult, so in edit mode it redraws from the current
        // photo paths, including a photo cropped just now. In view mode it reloads the paths from
        // the database first.
        if (isUpdate) {
            ETCardName.setVisibility(View.VISIBLE);
            IVMore.setImageResource(R.drawable.ic_ok);
            TVTitle.setText(cardName);
        } else {
            Cursor c = database.retrive(cardName);
            if (c.getCount() != 0) {
                c.moveToFirst();
                do {
                    String id = c.getString(c.getColumnIndex("subcardname"));
                    if (id.equals(subCardName)) {
                        photoName1 = c.getString(c.getColumnIndex("photoname1"));
                        photoName2 = c.getString(c.getColumnIndex("photoname2"));
                    }
                } while (c.moveToNext());
                TVTitle.setText(subCardName);
            } else {
                TVTitle.setText(cardName);
            }
            c.close();
        }
        Bitmap bitmap1 = getBitmap(photoName1);
        Bitmap bitmap2 = getBitmap(photoName2);

        IVFrontPhoto.setImageBitmap(bitmap1);
        IVBackPhoto.setImageBitmap(bitmap2);
        // The title is always reset to the category name at the end, so the subCardName title set
        // in view mode does not remain after resume.
        TVTitle.setText(cardName);
        // Placeholders are reapplied after decoding because a null path leaves a null bitmap in
        // the view.
        if (photoName1 == null)
            IVFrontPhoto.setImageResource(R.drawable.add_front_image);
        if (photoName2 == null)
            IVBackPhoto.setImageResource(R.drawable.add_rear_image);
    }
}
