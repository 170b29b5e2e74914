/*
 * Home screen that sends the user to the card grid, settings or the trending-apps screen. It also
 * offers rate, share and more-apps links and a quick add-category dialog. Navigation uses shared
 * state: a click stores a target name in WalletAppConstant.IdentifyActivity and calls
 * WalletAdsClass.showFullscreen. The broadcast receiver, registered for three package-scoped
 * actions, starts whichever screen that name selects and then clears it. The add dialog writes a
 * new category to the database the same way the card grid does, reusing
 * WalletIdCardScreen.encodeTobase64, but refreshes no list here.
 */
package com.hello.walletcard.Activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.hello.walletcard.Adapter.WalletspinnerAdapter;
import com.hello.walletcard.Constants.Constant;
import com.hello.walletcard.R;
import com.hello.walletcard.WalletAdsclass.WalletAdsApiActivity;
import com.hello.walletcard.WalletAdsclass.WalletAdsClass;
import com.hello.walletcard.WalletAdsclass.WalletAppConstant;
import com.hello.walletcard.WalletAdsclass.WalletTradingActivity;
import com.hello.walletcard.database.Database;
import com.virani.socialshare.ViraniConstant;

public class WalletMainActivity extends WalletAdsApiActivity {

    ImageView imageView;
    Database database;

    /**
     * Set to this instance in onCreate; getMainActivity returns it.
     */
    public static WalletMainActivity mainActivity;

    /**
     * The action of the incoming intent is not checked, so only IdentifyActivity picks the target
     * and any of the three actions opens whatever screen was last stored. Clearing the name to ""
     * afterwards means a repeated broadcast with no new click starts nothing.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (WalletAppConstant.IdentifyActivity.equals("WalletIdCardScreen")) {
                    Intent intent1 = new Intent(WalletMainActivity.this, WalletIdCardScreen.class);
                    WalletMainActivity.this.startActivity(intent1);
                    WalletAppConstant.IdentifyActivity = "";
                } else if (WalletAppConstant.IdentifyActivity.equals("WalletSettingScreen")) {
                    Intent intent1 = new Intent(WalletMainActivity.this, WalletSettingScreen.class);
                    WalletMainActivity.this.startActivity(intent1);
                    WalletAppConstant.IdentifyActivity = "";
                } else if (WalletAppConstant.IdentifyActivity.equals("WalletTradingActivity")) {
                    Intent intent1 = new Intent(WalletMainActivity.this, WalletTradingActivity.class);
                    WalletMainActivity.this.startActivity(intent1);
                    WalletAppConstant.IdentifyActivity = "";
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Each action name is the package name plus a screen suffix. All three actions go to the
        // same receiver.
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".WalletIdCardScreen"));
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".WalletSettingScreen"));
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".WalletTradingActivity"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_main);

        mainActivity = this;

        database = new Database(WalletMainActivity.this);

        WalletAdsClass.loadFacebookNativeBanner(this);

        // As in the card grid, the password screen is finished once the home screen is up, so back
        // does not return to it.
        if (WalletPasswordScreen.passwordScreen != null) {
            WalletPasswordScreen.passwordScreen.finish();
        }
        findViewById(R.id.IVMyCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the target name is set here. The receiver above starts the screen when a
                // matching broadcast arrives.
                WalletAppConstant.IdentifyActivity = "WalletIdCardScreen";
                WalletAdsClass.showFullscreen(WalletMainActivity.this);

            }
        });
        findViewById(R.id.IVSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletAppConstant.IdentifyActivity = "WalletSettingScreen";
                WalletAdsClass.showFullscreen(WalletMainActivity.this);
            }
        });
        findViewById(R.id.LLRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViraniConstant.rateApp(WalletMainActivity.this, getPackageName());
            }
        });
        findViewById(R.id.LLshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViraniConstant.shareApp(WalletMainActivity.this, getPackageName(), getResources().getString(R.string.share_text));
            }
        });
        findViewById(R.id.LLMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViraniConstant.moreApp(WalletMainActivity.this, Constant.moreAppUrl);
            }
        });

        findViewById(R.id.IVAddCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(WalletMainActivity.this);

                // These are the same icons in the same order as the grid's seed list, so a spinner
                // position maps to the same drawable here.
                final int[] cardImage = new int[]{R.drawable.driving_card,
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
                dialog.setContentView(R.layout.wallet_add_card);
                // Unlike the grid's dialog, this one closes on a touch outside it.
                dialog.setCanceledOnTouchOutside(true);

                final EditText ETGetCategory = dialog.findViewById(R.id.ETGetCategory);
                Spinner SpinnerIcon = dialog.findViewById(R.id.SpinnerIcon);
                ImageView btnAdd = dialog.findViewById(R.id.BTNAdd);

                SpinnerIcon.setAdapter(new WalletspinnerAdapter(WalletMainActivity.this, cardImage));

                btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty name keeps the dialog open with an error, and a duplicate shows
                        // a toast and closes it. Otherwise the card is inserted with its icon as
                        // Base64 PNG text. The cast needs each icon to be a bitmap resource.
                        if (ETGetCategory.getText().toString().isEmpty()) {
                            ETGetCategory.setError("Enter Category name");
                        } else {
                            if (database.retriveexistcard(ETGetCategory.getText().toString())) {
                                Toast.makeText(WalletMainActivity.this, "Card is Already Exists", Toast.LENGTH_LONG).show();
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                Drawable drawable = getDrawable(cardImage[SpinnerIcon.getSelectedItemPosition()]);
                                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                database.insertcard(ETGetCategory.getText().toString(), WalletIdCardScreen.encodeTobase64(bitmap));
                                dialog.dismiss();
                            }
                            dialog.dismiss();
                        }
                    }
                });
                // A null window background lets the dialog layout's own background show in place
                // of the default frame.
                dialog.getWindow().setBackgroundDrawable(null);
                dialog.show();
            }
        });
    }

    public static WalletMainActivity getMainActivity() {
        return mainActivity;
    }

    @Override
    public void onBackPressed() {
        // Back opens the trending-apps screen through the same IdentifyActivity route only when
        // the first app-manage entry has a non-empty trending list. A null or empty list at either
        // level leads to exitApp instead.
        if (WalletAppConstant.appManageModelArrayList != null && WalletAppConstant.appManageModelArrayList.size() > 0) {
            if (WalletAppConstant.appManageModelArrayList.get(0).getTrending_Apps() != null && WalletAppConstant.appManageModelArrayList.get(0).getTrending_Apps().size() > 0) {
                WalletAppConstant.IdentifyActivity = "WalletTradingActivity";
                WalletAdsClass.showFullscreen(WalletMainActivity.this);
            } else {
                exitApp();
            }
        } else {
            exitApp();
        }
    }
}
