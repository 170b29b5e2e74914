/*
 * Binds two parallel lists, category names and their bitmaps, to grid cells by position, so index
 * i of each list belongs to the same category. The count comes from the name list alone, so the
 * image list must hold at least as many entries. A tap anywhere on the cell records the category
 * in Constant.cardName, which WalletCardListScreen reads instead of an intent extra.
 */
package com.hello.walletcard.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hello.walletcard.Activity.WalletCardListScreen;
import com.hello.walletcard.Constants.Constant;
import com.hello.walletcard.R;

import java.util.ArrayList;

/**
 * One cell per category with its image and name. The lists are the screen's own, so the screen
 * refills them and notifies. A tap opens that category's card list.
 */
public class WalletcardAdapter extends RecyclerView.Adapter<WalletcardAdapter.viewholder> {
    private Activity activity;
    private ArrayList<String> textcard;
    private ArrayList<Bitmap> imagecard;

    public WalletcardAdapter(Activity activity, ArrayList<String> textcard, ArrayList<Bitmap> imagecard) {
        this.activity = activity;
        this.textcard = textcard;
        this.imagecard = imagecard;
    }

    @NonNull
    @Override
    public viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallet_card_item, viewGroup, false);
        return new viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewholder holder, final int position) {
        holder.TVCardName.setText(textcard.get(position));
        // Reads the image at the same index as the name; a shorter image list makes this get throw
        // IndexOutOfBoundsException.
        holder.IVCardImage.setImageBitmap(imagecard.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before startActivity so the card-list screen sees the category just tapped,
                // not the one tapped before.
                Constant.cardName = textcard.get(position);
                activity.startActivity(new Intent(activity, WalletCardListScreen.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return textcard.size();
    }

    public class viewholder extends RecyclerView.ViewHolder {
        ImageView IVCardImage;
        TextView TVCardName;

        public viewholder(@NonNull View itemView) {
            super(itemView);
            IVCardImage = itemView.findViewById(R.id.IVCardImage);
            TVCardName = itemView.findViewById(R.id.TVCardName);
        }
    }
}
