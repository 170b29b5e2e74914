/*
 * Shows the one or two stored photos of the selected card in a swipeable pager, and lets the user
 * share or replace the visible one. notifyChanges reads the card's rows from Database and keeps
 * the row whose subcardname matches Constant.subCardName. From it, it fills two parallel lists,
 * decoded bitmaps for the pager and file paths for sharing, with photo one placed before photo
 * two. Replacing a photo runs the camera or gallery, then a UCrop crop, then showImage, which
 * writes the cropped path into the chosen slot and reloads through notifyChanges. Imagecode is set
 * before the picker starts and carries the chosen slot across these activity results.
 */
package com.hello.walletcard.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.hello.walletcard.Adapter.WalletViewPagerAdapter;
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
import java.util.ArrayList;

public class WalletViewCardScreen extends AppCompatActivity {
    private static final String TAG = "WalletViewCardScreen";
    /**
     * Request codes for the gallery pick (1) and the camera capture (2); onActivityResult tells
     * the two results apart by them.
     */
    private int image = 1, PICK_Camera_IMAGE = 2;
    /**
     * Kept index for index in step with imageList, so a pager position also gives the path of the
     * same photo.
     */
    private ArrayList<String> imagepathList;
    private ArrayList<Bitmap> imageList;
    private WalletViewPagerAdapter pagerAdapter;
    /**
     * pos is the page to open on and notifyChanges may move it; oldpos keeps the value from the
     * intent and picks the slot to replace when fewer than two photos are loaded.
     */
    private int pos, oldpos;
    private TextView TVTitile;
    public static WalletViewCardScreen viewCardScreen;
    private ViewPager VPImage;
    /**
     * Stored paths of the two photos from the last load; showImage passes the untouched one back
     * so that updating one slot keeps the other.
     */
    private String photoName1 = null;
    private String photoName2 = null;
    /**
     * 100 selects photo slot one and 200 selects slot two; it is set in the edit dialog and read
     * in showImage once the crop returns.
     */
    private int Imagecode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_view_card);
        WalletAdsClass.loadFacebookNativeBanner(WalletViewCardScreen.this);
        viewCardScreen = this;

        imagepathList = new ArrayList<>();
        imageList = new ArrayList<>();

        // Both default to 0 when the intent carries no pos extra.
        oldpos = pos = getIntent().getIntExtra("pos", 0);
        TVTitile = findViewById(R.id.TVTitile);
        // notifyChanges assigns VPImage, so it has to run before the pager is positioned below.
        notifyChanges();

        VPImage.setCurrentItem(pos);


        findViewById(R.id.IVBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.IVShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = getResources().getString(R.string.share_text) + "https://play.google.com/store/apps/details?id=" + getPackageName();

                // The current page index also indexes imagepathList, because both lists are filled
                // in the same order.
                String path = imagepathList.get(VPImage.getCurrentItem());
                Uri imageUri = null;
                try {
                    // The file is copied into the shared media store so the chooser target gets a
                    // content URI it can read; if the file is missing, the exception is only
                    // logged and imageUri stays null.
                    imageUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), path,
                            "Step Up", "Step Up"));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);

                sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                sharingIntent.setType("image/*");
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(sharingIntent, "send"));
            }
        });

        findViewById(R.id.IVEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(WalletViewCardScreen.this);
                dialog.setContentView(R.layout.wallet_image_option);
                dialog.getWindow().setBackgroundDrawable(null);
                LinearLayout camera = dialog.findViewById(R.id.IVCamera);
                LinearLayout gallary = dialog.findViewById(R.id.IVGallary);
                camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Constant.isCameraPermissionGranted(WalletViewCardScreen.this)) {
                            // With both photos loaded, page 0 is photo one and page 1 is photo
                            // two, so the visible page names the slot. With one photo the pager
                            // cannot tell which slot it holds, so the position the screen was
                            // opened with decides; for example, oldpos 1 gives Imagecode 200.
                            if (imagepathList.size() == 2) {
                                if (VPImage.getCurrentItem() == 0) {
                                    Imagecode = 100;
                                } else {
                                    Imagecode = 200;
                                }
                            } else {
                                if (oldpos == 0) {
                                    Imagecode = 100;
                                } else {
                                    Imagecode = 200;
                                }
                            }
                            Intent camera_intent
                                    = new Intent(MediaStore
                                    .ACTION_IMAGE_CAPTURE);
                            startActivityForResult(camera_intent,
                                    PICK_Camera_IMAGE);
                            dialog.dismiss();
                        } else {
                            // Without permission the dialog just closes and no camera is started.
                            dialog.dismiss();
                        }
                    }
                });
                gallary.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Constant.isWriteStoragePermissionGranted(WalletViewCardScreen.this)) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            // Same slot choice as in the camera branch.
                            if (imagepathList.size() == 2) {
                                if (VPImage.getCurrentItem() == 0) {
                                    Imagecode = 100;
                                } else {
                                    Imagecode = 200;
                                }
                            } else {
                                if (oldpos == 0) {
                                    Imagecode = 100;
                                } else {
                                    Imagecode = 200;
                                }
                            }
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivityForResult(intent, image);
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();

            }


        });


    }

    /**
     * Rebuilds both lists from the database and installs a fresh adapter, so it can be called
     * after every update; the lists are cleared first so a reload never adds a photo twice.
     */
    public void notifyChanges() {
        imageList.clear();
        imagepathList.clear();
        Database database = new Database(WalletViewCardScreen.this);
        Cursor cursor = database.retrive(Constant.cardName);
        // With no rows, the pager, its adapter and the title are left untouched.
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            do {
                // Only the row for the selected sub-card contributes photos; every other row of
                // the card is skipped.
                if (cursor.getString(cursor.getColumnIndex("subcardname")).equals(Constant.subCardName)) {

                    if (!cursor.isNull(cursor.getColumnIndex("photoname1"))) {
                        imageList.add(getBitmap(cursor.getString(cursor.getColumnIndex("photoname1"))));
                        imagepathList.add(cursor.getString(cursor.getColumnIndex("photoname1")));
                        photoName1 = cursor.getString(cursor.getColumnIndex("photoname1"));
                    }
                    // A missing second photo moves a requested page 0 to page 1; for example, with
                    // only photo one stored and pos 0, pos becomes 1.
                    if (cursor.isNull(cursor.getColumnIndex("photoname2"))) {
                        if (pos == 0) {
                            pos = 1;
                        }
                    } else {
                        imageList.add(getBitmap(cursor.getString(cursor.getColumnIndex("photoname2"))));
                        imagepathList.add(cursor.getString(cursor.getColumnIndex("photoname2")));
                        photoName2 = cursor.getString(cursor.getColumnIndex("photoname2"));
                    }

                }

            } while (cursor.moveToNext());

            // A new adapter is built on each reload, which returns the pager to its first page;
            // callers that need another page set it afterwards.
            VPImage = findViewById(R.id.VPImage);
            pagerAdapter = new WalletViewPagerAdapter(WalletViewCardScreen.this, imageList);
            VPImage.setAdapter(pagerAdapter);
            TVTitile.setText(Constant.subCardName);
        }
        cursor.close();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop outcomes are checked before the picker branches. A crop result also fails both
        // requestCode checks below as long as UCrop.REQUEST_CROP is neither 1 nor 2.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            handleCropResult(data);
        }

        if (resultCode == RESULT_OK && data != null) {
            // The picked content URI is turned into a file path through the DATA column, and UCrop
            // then reads that path. Without a path, UCrop reads the picked URI itself.
            if (requestCode == image) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                // columnIndex is -1 when the query gives no cursor, no row or no DATA column, and
                // that sends the picked URI straight to the crop screen.
                int columnIndex = cursor == null || !cursor.moveToFirst() ? -1 : cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = columnIndex == -1 ? null : cursor.getString(columnIndex);
                if (picturePath != null) selectImage(picturePath);
                else openCropActivity(selectedImage, Uri.fromFile(getImageFile()));
                if (cursor != null) cursor.close();
            }
            if (requestCode == PICK_Camera_IMAGE) {
                // ACTION_IMAGE_CAPTURE without an output URI returns only a small bitmap in the
                // data extra. That bitmap is saved to the media store and its file path looked up,
                // so the same path-based crop can follow.
                Bitmap photo = (Bitmap) data.getExtras().get("data");

                Uri tempUri = getImageUri(getApplicationContext(), photo);
                String filePath = new File(getRealPathFromURI(tempUri)).getPath();
                selectImage(filePath);
            }


        }
    }


    /**
     * Wraps the picked file's path as a file URI and crops it into a new private file.
     */
    public void selectImage(String data) {
        Uri sourceUri = Uri.fromFile(new File(data));
        File finalFile = getImageFile();
        Log.d(TAG, "selectImage: " + finalFile.getPath());
        Uri destinationUri = Uri.fromFile(finalFile);
        openCropActivity(sourceUri, destinationUri);
    }

    private void openCropActivity(Uri sourceUri, Uri destinationUri) {
        // The crop result comes back to onActivityResult with UCrop.REQUEST_CROP as its request
        // code.
        UCrop.of(sourceUri, destinationUri)
                .withAspectRatio(0, 0).start(this, UCrop.REQUEST_CROP);
    }

    private File getImageFile() {
        // The millisecond timestamp makes each crop target distinct; for example, 12345 gives
        // JPEG_12345_.jpg in the app's private imageDir directory. A replaced photo therefore gets
        // a new path rather than overwriting the old file.
        String imageFileName = "JPEG_" + System.currentTimeMillis() + "_";
        File storageDir = new ContextWrapper(getApplicationContext()).getDir("imageDir", MODE_PRIVATE);
        File file = new File(storageDir, imageFileName + ".jpg");
        return file;
    }

    /**
     * Saves the bitmap as a new media store image titled Title and returns its content URI, which
     * getRealPathFromURI then maps back to a file path.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column of the first row the resolver returns for the URI; it returns an empty
     * string when there is no resolver or no cursor.
     */
    public String getRealPathFromURI(Uri contentUri) {
        if (getContentResolver() != null) {
            Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String path = cursor.getString(idx);
                cursor.close();
                return path;
            }
        }
        return "";
    }


    /**
     * A crop that returns no output URI only shows a toast, and the database is not touched.
     */
    private void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            showImage(resultUri);
        } else {
            Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the cropped file path into the slot chosen by Imagecode, keeps the other slot's
     * stored path, then reloads the pager. Any Imagecode other than 100 or 200 does nothing.
     */
    public void showImage(Uri resultUri) {
        Database database = new Database(WalletViewCardScreen.this);

        File file = new File(FileUtils.getPath(WalletViewCardScreen.this, resultUri));
        try {
            // Opening and closing the file checks that it can be read; a failure is only logged
            // and the update still runs.
            new FileInputStream(file).close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Imagecode == 100) {
            String FilePath = file.getPath();
            int i = database.UpdatePhoto(Constant.cardName, Constant.cardName, Constant.subCardName, FilePath, photoName2);
            // A return value of 1 from UpdatePhoto counts as success; any other count shows the
            // failure toast, and the list is reloaded either way.
            if (i == 1) {
                Toast.makeText(WalletViewCardScreen.this, "Update Successfully", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(WalletViewCardScreen.this, "Update UnSuccessfully", Toast.LENGTH_LONG).show();
            }
            notifyChanges();
        } else if (Imagecode == 200) {
            String FilePath = file.getPath();
            int i = database.UpdatePhoto(Constant.cardName, Constant.cardName, Constant.subCardName, photoName1, FilePath);
            if (i == 1) {
                Toast.makeText(WalletViewCardScreen.this, "Update Successfully", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(WalletViewCardScreen.this, "Update UnSuccessfully", Toast.LENGTH_LONG).show();
            }
            // The page is saved before notifyChanges because the new adapter returns the pager to
            // page 0, which would hide the second photo that was just updated.
            int side = VPImage.getCurrentItem();
            notifyChanges();
            VPImage.setCurrentItem(side);
        }
    }

    /**
     * Logs the crop error; when UCrop gives no throwable, the message ends with null.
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
     * Decodes at full 32-bit colour and returns null when the file cannot be decoded;
     * notifyChanges still adds that null to imageList.
     */
    public Bitmap getBitmap(String path) {
        Bitmap bitmap = null;

        try {
            File f = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeFile(f.getPath(), options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
