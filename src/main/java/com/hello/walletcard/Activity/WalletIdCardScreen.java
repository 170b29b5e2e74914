/*
 * Shows every stored card category as a three-column grid of names and icons, and lets the user
 * add categories. On first run, tracked by the isStore key in the private "database" preferences,
 * it seeds twelve built-in categories, each paired by index with a drawable. Icons are stored in
 * the database as Base64 text of PNG bytes through encodeTobase64, and decodeBase64 turns them
 * back into Bitmaps on every load. The add dialog inserts a new category, refills both lists from
 * the database and notifies the adapter. Creating this screen or pressing back finishes any open
 * password screen, and back also finishes the security-question screen.
 */
package com.hello.walletcard.Activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hello.walletcard.Adapter.WalletcardAdapter;
import com.hello.walletcard.Adapter.WalletspinnerAdapter;
import com.hello.walletcard.R;
import com.hello.walletcard.WalletAdsclass.WalletAdsClass;
import com.hello.walletcard.database.Database;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

@SuppressWarnings({"FieldCanBeLocal", "ConstantConditions", "PointlessBooleanExpression", "ResultOfMethodCallIgnored"})
public class WalletIdCardScreen extends AppCompatActivity {

    public static WalletIdCardScreen idCardScreen;
    private RecyclerView RVCard;
    private Database database;
    private WalletcardAdapter CardAdapter;
    private ArrayList<String> textcard;
    private ArrayList<Bitmap> imagecard;
    // This is the value written under isStore once seeding has run.
    private String msg = "yes";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_id_card);

        WalletAdsClass.loadFacebookNativeBanner(this);

        idCardScreen = this;

        database = new Database(WalletIdCardScreen.this);

        textcard = new ArrayList<>();
        imagecard = new ArrayList<>();

        SharedPreferences sharedPreferences = getSharedPreferences("database", MODE_PRIVATE);
        String isStore = sharedPreferences.getString("isStore", "null");
        // Names and images are matched by position, so both arrays must keep the same length and
        // order. For example, i = 3 pairs "Debit Card" with debit_card.
        String[] cardName = new String[]{"Driving License", "Passport", "RC Book", "Debit Card",
                "Crebit Card", "Business Card", "Shopping Card", "Office id Card",
                "Transport Card", "Insurance Card", "Adhar Card", "Voting Card"};

        int[] cardImage = new int[]{R.drawable.driving_card,
                R.drawable.passport,
                R.drawable.rc_book,
                R.drawable.debit_card,
                R.drawable.credit_card,
                R.drawable.busines_card,
                R.drawable.shopping_card,
                R.drawable.office_id_card,
                R.drawable.transport_card,
                R.drawable.insurance_card,
                R.drawable.aadhar_card,
                R.drawable.voting_card};

        // getString returns the default "null" when the key was never written, so seeding happens
        // only once. The preference is committed before any insert.
        if (isStore.equals("null") && !isStore.equals(msg)) {

            SharedPreferences.Editor myEdit = sharedPreferences.edit();
            myEdit.putString("isStore", msg);
            myEdit.commit();

            for (int i = 0; i < cardName.length; i++) {
                Cursor cursor = database.retriveCard(cardName[i]);
                // A name that already has a row is skipped, so seeding does not duplicate an
                // existing card. getDrawable(int) needs API 21, so below that level nothing is
                // seeded, yet isStore has already been set.
                if (cursor.getCount() == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Drawable drawable = getDrawable(cardImage[i]);
                        // The cast requires each resource to load as a BitmapDrawable.
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        database.insertcard(cardName[i], encodeTobase64(bitmap));
                    }
                }
                cursor.close();
            }
        }

        // Here moveToFirst comes before the count check. The check still keeps the do-while from
        // reading an empty cursor.
        Cursor cursor = database.retriveAllCard();
        cursor.moveToFirst();
        if (cursor.getCount() != 0) {
            do {
                textcard.add(cursor.getString(cursor.getColumnIndex("cardname")));
                imagecard.add(decodeBase64(cursor.getString(cursor.getColumnIndex("image"))));
            } while (cursor.moveToNext());
        }
        cursor.close();

        // The password screen is finished once this screen is shown, so back does not return to
        // it.
        if (WalletPasswordScreen.passwordScreen != null) {
            WalletPasswordScreen.passwordScreen.finish();
        }

        findViewById(R.id.IVAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(WalletIdCardScreen.this);
                dialog.setContentView(R.layout.wallet_add_card);
                dialog.setCanceledOnTouchOutside(false);

                final EditText ETGetCategory = dialog.findViewById(R.id.ETGetCategory);
                Spinner SpinnerIcon = dialog.findViewById(R.id.SpinnerIcon);
                ImageView btnAdd = dialog.findViewById(R.id.BTNAdd);
                // The spinner lists the same cardImage array, so its selected position indexes
                // straight into that array below.
                SpinnerIcon.setAdapter(new WalletspinnerAdapter(WalletIdCardScreen.this, cardImage));

                btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty name keeps the dialog open and shows an error. A duplicate
                        // name, or a device below API 21, closes the dialog without inserting
                        // anything.
                        if (ETGetCategory.getText().toString().isEmpty()) {
                            ETGetCategory.setError("Enter Category name");
                        } else {
                            if (database.retriveexistcard(ETGetCategory.getText().toString())) {
                                Toast.makeText(WalletIdCardScreen.this, "Card is Already Exists", Toast.LENGTH_LONG).show();
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                Drawable drawable = getDrawable(cardImage[SpinnerIcon.getSelectedItemPosition()]);
                                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

                                database.insertcard(ETGetCategory.getText().toString(), encodeTobase64(bitmap));
                                dialog.dismiss();
                                Cursor cursor = database.retriveAllCard();
                                cursor.moveToFirst();
                                if (cursor.getCount() != 0) {
                                    // Both lists are cleared and refilled in place so they match
                                    // the cursor rows in count and order before the adapter is
                                    // told the data changed.
                                    textcard.clear();
                                    imagecard.clear();
                                    do {
                                        textcard.add(cursor.getString(cursor.getColumnIndex("cardname")));
                                        imagecard.add(decodeBase64(cursor.getString(cursor.getColumnIndex("image"))));
                                    } while (cursor.moveToNext());
                                }
                                cursor.close();
                                CardAdapter.notifyDataSetChanged();
                            }
                            dialog.dismiss();
                        }
                    }
                });
                dialog.getWindow().setBackgroundDrawable(null);
                dialog.show();
            }
        });
        findViewById(R.id.IVBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RVCard = findViewById(R.id.RVCard);
        // The grid has three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        RVCard.setLayoutManager(gridLayoutManager);
        CardAdapter = new WalletcardAdapter(this, textcard, imagecard);
        RVCard.setAdapter(CardAdapter);
        CardAdapter.notifyDataSetChanged();
    }


    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the bytes and the whole image
        // is kept.
        image.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] b = byteArrayOutputStream.toByteArray();
        // Base64.DEFAULT wraps lines. decodeBase64 uses the same flag, so the round trip matches.
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);

        Log.d("Image Log:", imageEncoded);
        return imageEncoded;
    }


    // method for base64 to bitmap
    public static Bitmap decodeBase64(String input) {
        // BitmapFactory returns null when the bytes do not form a
        // decodable image.
        byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
        // Reverses encodeTobase64 for a value read from the image column.
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }


    @Override
    public void onBackPressed() {
        // The password and security-question screens are closed, if their static instances are
        // set, before this one leaves, so back does not land on them.
        if (WalletPasswordScreen.passwordScreen != null) {
            WalletPasswordScreen.passwordScreen.finish();
        }
        if (WalletsecurityQuestion.securityQuestion != null) {
            WalletsecurityQuestion.securityQuestion.finish();

        }
        super.onBackPressed();
    }
}
