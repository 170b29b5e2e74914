/*
 * Shows the sub-cards stored under the card type in Constant.cardName as a one-column list, read
 * from the database in onCreate. When that type has no rows and storage read permission is
 * granted, it sets Constant.isNull and Constant.isUpdate and opens WalletUpdateScreen; the add
 * button opens the same screen the same way. Constant.isNull is shared with other screens:
 * whenever it is true at onCreate or onResume, this screen calls onBackPressed, so if the flag is
 * still set when the editor returns here, this list closes as well. Storage-permission results for
 * request code 3 also open the editor.
 */
package com.hello.walletcard.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hello.walletcard.Adapter.WalletCardListAdapter;
import com.hello.walletcard.Constants.Constant;
import com.hello.walletcard.R;
import com.hello.walletcard.WalletAdsclass.WalletAdsClass;
import com.hello.walletcard.database.Database;

import java.util.ArrayList;

public class WalletCardListScreen extends AppCompatActivity {

    private static final String TAG = "WalletCardListScreen";
    public static WalletCardListScreen cardListScreen;
    private RecyclerView RVCardList;
    /**
     * Public and static so the current adapter can be reached from outside the activity; it is
     * replaced on each onCreate.
     */
    public static WalletCardListAdapter cardListAdapter;
    private ArrayList<String> cardList;
    private Database database;
    private TextView TVTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_card_list);

        WalletAdsClass.loadFacebookNativeBanner(this);

        database = new Database(this);
        cardListScreen = this;
        cardList = new ArrayList<>();

        // Each row contributes its subcardname column. The count is checked first because the
        // do-while reads a row before it tests moveToNext, which would fail on an empty cursor.
        Cursor cursor = database.retrive(Constant.cardName);
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            do {
                Log.d(TAG, "onCreate: "+cursor.getString(cursor.getColumnIndex("subcardname")));
                cardList.add(cursor.getString(cursor.getColumnIndex("subcardname")));
            } while (cursor.moveToNext());

        }
        cursor.close();
        // A flag left true from an earlier empty-list visit closes this screen straight away,
        // though the rest of onCreate still runs after the call.
        if (Constant.isNull){
            onBackPressed();
        }
        // With an empty list, the flag is set before the editor starts so that onResume closes
        // this screen on return unless something clears it. A non-empty list clears the flag.
        if (cardList.size() == 0) {
            if (Constant.isReadStoragePermissionGranted(this)) {
                Constant.isNull = true;
                Intent intent = new Intent(WalletCardListScreen.this, WalletUpdateScreen.class);
                Constant.isUpdate = true;
                startActivity(intent);
            } else {
                Toast.makeText(WalletCardListScreen.this, "please Give Read from storage permission", Toast.LENGTH_LONG).show();
            }
        }else {
            Constant.isNull = false;
        }

        TVTitle = findViewById(R.id.TVTitle);
        TVTitle.setText(Constant.cardName);

        findViewById(R.id.IVAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.isReadStoragePermissionGranted(WalletCardListScreen.this)) {
                    Intent intent = new Intent(WalletCardListScreen.this, WalletUpdateScreen.class);
                    Constant.isUpdate = true;
                    startActivity(intent);
                } else {
                    Toast.makeText(WalletCardListScreen.this, "please Give Read from storage permission", Toast.LENGTH_LONG).show();
                }
            }
        });
        findViewById(R.id.IVBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        RVCardList = findViewById(R.id.RVCardList);
        // A span count of 1 gives a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        RVCardList.setLayoutManager(gridLayoutManager);
        cardListAdapter = new WalletCardListAdapter(this, cardList);
        RVCardList.setAdapter(cardListAdapter);
        cardListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Constant.isNull){
            onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only codes 2 and 3 are handled and others are ignored. On a grant, code 3 goes on to the
        // editor while code 2 only logs. Both show the same toast on a denial or an empty result
        // array, and the length check guards the read of index 0.
        switch (requestCode) {
            case 2:
                Log.d(TAG, "External storage2");
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
                } else {
                    Toast.makeText(WalletCardListScreen.this, "please Give Read from storage permission", Toast.LENGTH_LONG).show();
                }
                break;

            case 3:
                Log.d(TAG, "External storage1");
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
                    Intent intent = new Intent(WalletCardListScreen.this, WalletUpdateScreen.class);
                    Constant.isUpdate = true;
                    startActivity(intent);
                } else {
                    Toast.makeText(WalletCardListScreen.this, "please Give Read from storage permission", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
