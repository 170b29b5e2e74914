/*
 * Runs a settings screen whose two rows each lead to another screen only after a fullscreen ad. A
 * tap stores the target name in WalletAppConstant.IdentifyActivity and then shows the ad. A
 * receiver registered for two package-scoped actions reads that name, opens the matching screen
 * and resets the name to an empty string. The call order matters: the name must be set before the
 * ad is shown, and the receiver must be registered in onResume for the broadcast to arrive.
 * fromSetting is set to true on each launch and is cleared by WalletPasswordScreen's back
 * handling.
 */
package com.hello.walletcard.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.hello.walletcard.Constants.Constant;
import com.hello.walletcard.R;
import com.hello.walletcard.WalletAdsclass.WalletAdsClass;
import com.hello.walletcard.WalletAdsclass.WalletAppConstant;

public class WalletSettingScreen extends AppCompatActivity {

    public static WalletSettingScreen settingScreen;
    /**
     * Tells WalletPasswordScreen that it was launched from here, which changes what back does
     * there.
     */
    public static boolean fromSetting = false;


    // Opens the chosen screen once the fullscreen ad has finished
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // The branch is chosen by the stored target name, not by the intent's action, so
                // either action opens whichever screen was tapped.
                if (WalletAppConstant.IdentifyActivity.equals("WalletPasswordScreen")) {
                    Constant.isChangePassword = true;
                    // Reads the static views of an earlier WalletPasswordScreen instance, so one
                    // must already have been created.
                    WalletPasswordScreen.TVPassword.setText("Enter Current 4 Digits Password");
                    Constant.isSecondScreen = false;
                    Constant.isFirstScreen = false;
                    Constant.isForgetScreen = false;
                    // Saves whatever is in the password field as the first password, then empties
                    // the field.
                    Constant.firstPassword = WalletPasswordScreen.ETPassword.getText().toString();
                    WalletPasswordScreen.ETPassword.setText("");
                    Intent intentWallet = new Intent(WalletSettingScreen.this, WalletPasswordScreen.class);
                    // Finishing the ID card screen and this one removes them from the back stack
                    // before the password screen opens.
                    if (WalletIdCardScreen.idCardScreen != null) {
                        WalletIdCardScreen.idCardScreen.finish();
                        WalletSettingScreen.this.finish();
                    }
                    WalletSettingScreen.fromSetting = true;
                    WalletSettingScreen.this.startActivity(intentWallet);
                    // Cleared so that a later broadcast without a fresh tap matches neither
                    // branch.
                    WalletAppConstant.IdentifyActivity = "";
                } else if (WalletAppConstant.IdentifyActivity.equals("WalletsecurityQuestion")) {
                    Constant.isForgetScreen = false;
                    WalletSettingScreen.fromSetting = true;
                    Intent intentWallet = new Intent(WalletSettingScreen.this, WalletsecurityQuestion.class);
                    WalletSettingScreen.this.startActivity(intentWallet);
                    WalletAppConstant.IdentifyActivity = "";
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Each action carries the package name as a prefix, and RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, broadcastReceiver, new IntentFilter(getPackageName() + ".WalletPasswordScreen"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, broadcastReceiver, new IntentFilter(getPackageName() + ".WalletsecurityQuestion"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver when the activity is destroyed.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_setting);
        settingScreen = this;

        WalletAdsClass.loadFacebookNativeBanner(WalletSettingScreen.this);
        findViewById(R.id.IVBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.layout1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before the ad is shown, because the receiver picks the screen from
                // this value.
                WalletAppConstant.IdentifyActivity = "WalletPasswordScreen";
                WalletAdsClass.showFullscreen(WalletSettingScreen.this);
            }
        });
        findViewById(R.id.layout2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletAppConstant.IdentifyActivity = "WalletsecurityQuestion";
                WalletAdsClass.showFullscreen(WalletSettingScreen.this);
            }
        });

    }
}
