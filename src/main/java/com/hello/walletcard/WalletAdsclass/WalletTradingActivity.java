/*
 * Shows a full-screen, three-column grid of trending apps and leaves through the parent's exitApp
 * when the close button is tapped. onCreate sets the window flag, inflates the layout and binds
 * the views, then fills the grid through setAppListAdapter. The grid's data comes from the first
 * entry of WalletAppConstant.appManageModelArrayList, so that list must already be loaded before
 * this screen opens.
 */
package com.hello.walletcard.WalletAdsclass;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hello.walletcard.R;

public class WalletTradingActivity extends WalletAdsApiActivity{
    private static final String TAG = "WalletTradingActivity";
    RecyclerView recyclerView;
    WalletTradingAdapter tradingAppAdapter;
    ImageView btnClose;
    private LinearLayout main;
    private RelativeLayout toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set before super.onCreate and setContentView, so the first
        // layout pass already runs without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_trading_activity);

        recyclerView = findViewById(R.id.recyclerView);
        btnClose = findViewById(R.id.btnClose);
        main = findViewById(R.id.main);
        toolbar = findViewById(R.id.toolbar);
        // This must run after findViewById, because setAppListAdapter uses recyclerView directly.
        setAppListAdapter();
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitApp();
            }
        });

    }

    public void setAppListAdapter() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        tradingAppAdapter = new WalletTradingAdapter(this);
        recyclerView.setAdapter(tradingAppAdapter);
        // get(0) needs at least one loaded entry, or it throws IndexOutOfBoundsException. A null
        // Trending_Apps list is accepted, because the adapter then reports zero items.
        tradingAppAdapter.setData(WalletAppConstant.appManageModelArrayList.get(0).getTrending_Apps());
    }
}
