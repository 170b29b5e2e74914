/*
 * Binds a list of trending app entries into grid cells. Each cell shows the entry's name as
 * selected text and an icon that Glide loads from WalletAppConstant.halfUrl joined with the
 * entry's icon path. A blink animation then starts on the icon. Tapping a cell passes that entry's
 * app id to ViraniConstant.rateApp. setData swaps in the list reference and asks for a full
 * refresh. getItemCount treats a null list as empty, so the grid then shows nothing.
 */
package com.hello.walletcard.WalletAdsclass;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

public class WalletTradingAdapter extends RecyclerView.Adapter<WalletTradingAdapter.ViewHolder> {
    private static final String TAG = "WalletTradingAdapter";
    private LayoutInflater inflater;
    /**
     * Starts as an empty list, so getItemCount returns 0 until setData is called.
     */
    private ArrayList<mTrending_Apps> data = new ArrayList<>();
    private Activity activity;
    private ViraniPrefUtils viraniPrefUtils;

    public WalletTradingAdapter(Activity activity) {
        inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        viraniPrefUtils = new ViraniPrefUtils(activity);
    }

    /**
     * Keeps the caller's list reference as it is, with no copy. Later changes to that list show
     * only after another notify call, and null is allowed here.
     */
    public void setData(ArrayList<mTrending_Apps> list) {
        data = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself, while the parent
        // still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_trading_grid_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A failure while setting the title or the icon is logged and swallowed. Binding then
        // continues, so the click listener below is still attached to the cell.
        try {
            // The empty-string prefix turns a null name into the text "null" instead of passing
            // null to setText.
            holder.txtAppTitle.setText("" + data.get(position).getApp_name());
            // Selecting the TextView lets a marquee ellipsize, if the row layout sets one, scroll
            // the title.
            holder.txtAppTitle.setSelected(true);

            Glide.with(activity)
                    .load(WalletAppConstant.halfUrl + data.get(position).getApp_icon())
                    .centerCrop()
                    .into(holder.imgAppLogo);
            setFadeAnimation(holder.imgAppLogo);

        } catch (Exception e) {
            Log.e(TAG, "onBindViewHolder: ");
        }

        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads data at click time with the position captured when the cell was bound. If
                // the list changes without a rebind, the tap can hit a different entry or an index
                // that is out of range.
                ViraniConstant.rateApp(activity, data.get(position).getApp_id());
            }
        });
    }

    private void setFadeAnimation(View view) {
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.blink_animation);
        view.startAnimation(anim);
    }

    @Override
    public int getItemCount() {
        // A null list from setData counts as zero rows, so no cell is bound and get is never
        // called on null.
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAppLogo;
        TextView txtAppTitle;
        RelativeLayout main;
        LinearLayout rowbg;
        TextView txtadhint;

        ViewHolder(View view) {
            super(view);
            imgAppLogo = view.findViewById(R.id.imgAppLogo);
            txtAppTitle = view.findViewById(R.id.txtAppTitle);
            main = view.findViewById(R.id.main);
            rowbg = view.findViewById(R.id.rowbg);
            txtadhint = view.findViewById(R.id.txtadhint);
        }
    }
}
