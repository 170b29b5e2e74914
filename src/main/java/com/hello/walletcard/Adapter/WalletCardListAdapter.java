/*
 * Shows a category's card names as a list of rows and turns a tap on a name into a view of that
 * card. The adapter keeps a reference to the caller's list, not a copy, so the row count and texts
 * follow that list. WalletUpdateScreen gets no intent extras here: it learns the chosen card and
 * the mode from static fields of Constant, which the click writes before starting it.
 */
package com.hello.walletcard.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hello.walletcard.Activity.WalletUpdateScreen;
import com.hello.walletcard.Constants.Constant;
import com.hello.walletcard.R;

import java.util.ArrayList;

/**
 * One row per card of the category. A tap opens WalletUpdateScreen in view mode on that card.
 */
public class WalletCardListAdapter extends RecyclerView.Adapter<WalletCardListAdapter.viewholder> {
    private Activity activity;
    private ArrayList<String> cardList;

    public WalletCardListAdapter(Activity activity, ArrayList<String> cardList) {
        this.activity = activity;
        this.cardList = cardList;
    }

    @NonNull
    @Override
    public viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallet_card_list_item, viewGroup, false);
        return new viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewholder holder, final int position) {
        holder.TVCardName.setText(cardList.get(position));
        // Only the name's TextView listens for taps, not the whole row.
        holder.TVCardName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both statics must be set before startActivity: subCardName is how the next
                // screen finds the card, and isUpdate false is the view mode the class comment
                // names.
                Constant.subCardName = cardList.get(position);
                Constant.isUpdate = false;
                activity.startActivity(new Intent(activity, WalletUpdateScreen.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return cardList.size();
    }

    public class viewholder extends RecyclerView.ViewHolder {
        TextView TVCardName;

        public viewholder(@NonNull View itemView) {
            super(itemView);
            TVCardName = itemView.findViewById(R.id.TVCardName);
        }
    }
}
