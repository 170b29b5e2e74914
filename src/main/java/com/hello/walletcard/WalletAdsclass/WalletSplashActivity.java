/*
 * Splash screen that shows a native ad and fills a grid of trending apps. Its start button asks
 * WalletAdsClass for a full-screen ad before opening WalletPasswordScreen. The button sets
 * IdentifyActivity so that transActMethod broadcasts the password-screen action; the receiver
 * registered in onResume then starts that screen and clears IdentifyActivity. Other broadcasts
 * reaching the receiver, such as USER_ACTION, rebuild the trending-apps grid instead.
 */
package com.hello.walletcard.WalletAdsclass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hello.walletcard.Activity.WalletPasswordScreen;
import com.hello.walletcard.R;
import com.virani.socialshare.ViraniConstant;

public class WalletSplashActivity extends WalletAdsApiActivity {
    public static WalletSplashActivity splashActivity;
    private static final String TAG = "WalletSplashActivity";
    private RecyclerView recyclerView;
    private VTextViewMedium btnGetStarted;
    private LinearLayout main;
    private WalletSplashTrandingAdapter tradingAppAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wallet_splash_acvtivity);

        // Static reference to the most recently created splash instance.
        splashActivity = this;

        WalletAdsClass.loadFacebookNative(this,findViewById(R.id.native_banner_ad_container));



        // App data is requested only when online.
        if (ViraniConstant.isConnected(this)) {
            getAppManageData();
        }

        recyclerView = findViewById(R.id.recyclerView);
        btnGetStarted = findViewById(R.id.btnGetStarted);
        main = findViewById(R.id.main);
        btnGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Has to be set before showFullscreen, since that call continues navigation only
                // through transActMethod, which reads this name.
                WalletAppConstant.IdentifyActivity = "WalletPasswordScreen";
                WalletAdsClass.showFullscreen(WalletSplashActivity.this);
            }
        });
    }

    /**
     * Uses a three-column grid and a new adapter on each call. The grid is filled only from the
     * first entry of appManageModelArrayList, and stays empty when that list is empty.
     */
    public void setAppListAdapter() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        tradingAppAdapter = new WalletSplashTrandingAdapter(this);
        recyclerView.setAdapter(tradingAppAdapter);

        if (WalletAppConstant.appManageModelArrayList != null && WalletAppConstant.appManageModelArrayList.size() > 0) {
            tradingAppAdapter.setData(WalletAppConstant.appManageModelArrayList.get(0).getTrending_Apps());
        }
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Clearing the name after starting the screen makes later broadcasts fall into the
            // grid branch instead of opening the password screen again.
            if (WalletAppConstant.IdentifyActivity.equals("WalletPasswordScreen")) {
                startActivity(new Intent(WalletSplashActivity.this, WalletPasswordScreen.class));
                WalletAppConstant.IdentifyActivity = "";
            } else {
                setAppListAdapter();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The same receiver is registered for two actions; unregisterReceiver in onDestroy removes
        // both registrations.
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".WalletPasswordScreen"));
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".USER_ACTION"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }
}
