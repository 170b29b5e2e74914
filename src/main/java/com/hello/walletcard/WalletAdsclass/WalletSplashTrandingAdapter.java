/*
 * RecyclerView adapter that shows trending apps as grid cells with a name and an icon. Tapping a
 * cell opens the rating flow for that app's id. setData swaps the whole list and redraws every
 * row. Icons are loaded with Glide from WalletAppConstant.halfUrl joined with each app's icon
 * path.
 */
package com.hello.walletcard.WalletAdsclass;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hello.walletcard.R;
import com.virani.socialshare.ViraniConstant;
import com.virani.socialshare.ViraniPrefUtils;

import java.util.ArrayList;

public class WalletSplashTrandingAdapter extends RecyclerView.Adapter<WalletSplashTrandingAdapter.ViewHolder> {
    private static final String TAG="WalletTradingAdapter";
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<mTrending_Apps> data = new ArrayList<>();
    private ViraniPrefUtils viraniPrefUtils;


    public WalletSplashTrandingAdapter(Activity activity) {
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        viraniPrefUtils = new ViraniPrefUtils(this.activity);
    }

    /**
     * The list is used as given; a null list gives zero items.
     */
    public void setData(ArrayList<mTrending_Apps> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_splash_trading_grid_row, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder( final ViewHolder holder,  final int position) {

        // Binding errors are caught and only logged, so one bad entry leaves its cell unfilled
        // instead of stopping the grid.
        try {
            holder.txtAppTitle.setText(data.get(position).getApp_name() + "");
            // Selection is what lets a TextView set to marquee ellipsis scroll.
            holder.txtAppTitle.setSelected(true);
            Glide.with(activity)
                    .load(WalletAppConstant.halfUrl + data.get(position).getApp_icon())
                    .centerCrop()
                    .into(holder.imgAppLogo);

        } catch (Exception e) {
            Log.e(TAG, "onBindViewHolder: " );
        }

        // Cleared on every bind because holders are reused across positions.
        holder.main.setBackground(null);

        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViraniConstant.rateApp(activity, data.get(position).getApp_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against the null list that setData accepts.
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAppLogo;
        TextView txtAppTitle, txtadhint;
        RelativeLayout main;
        LinearLayout rowbg;
        VTextViewMedium btnDownload;

        /**
         * Views are looked up once per holder, so binding does not search the layout again.
         */
        ViewHolder(View view) {
            super(view);
            imgAppLogo = view.findViewById(R.id.imgAppLogo);
            txtAppTitle = view.findViewById(R.id.txtAppTitle);
            main = view.findViewById(R.id.main);
            rowbg = view.findViewById(R.id.rowbg);
            txtadhint = view.findViewById(R.id.txtadhint);

            btnDownload = view.findViewById(R.id.btnDownload);
        }
    }

}
