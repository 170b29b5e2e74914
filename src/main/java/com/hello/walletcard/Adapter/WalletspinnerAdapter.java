/*
 * Supplies the spinner's rows as bare ImageViews drawn from an array of drawable resource ids, and
 * uses each position as its item id.
 */
package com.hello.walletcard.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Icons of the add-category spinner. Item i shows images[i], so the selected position indexes the
 * caller's array.
 */
public class WalletspinnerAdapter extends BaseAdapter {
    private Context context;
    private int[] images;

    public WalletspinnerAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int i) {
        return images[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused only when it is already an ImageView; otherwise a new one is
        // made.
        ImageView imageView = view instanceof ImageView ? (ImageView) view : new ImageView(context);
        // 48 dp in pixels. At density 2.0 this is 96, and because the cast truncates, 1.5 gives 72
        // and 1.33 gives 63.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        imageView.setImageResource(images[i]);
        return imageView;
    }
}
