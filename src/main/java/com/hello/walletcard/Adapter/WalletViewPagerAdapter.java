/*
 * Pages through a list of bitmaps with one fitted ImageView per page, and no view is recycled.
 * instantiateItem builds a new ImageView, adds it to the container and returns that same view as
 * the page's key. That is why isViewFromObject can compare by identity and destroyItem can cast
 * the key back to a View to remove it.
 */
package com.hello.walletcard.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * One page per card photo, in the order of the list (front before back).
 */
public class WalletViewPagerAdapter extends PagerAdapter {
    private Activity activity;
    private ArrayList<Bitmap> imageList;

    public WalletViewPagerAdapter(Activity activity, ArrayList<Bitmap> imageList) {
        this.activity = activity;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        // FIT_CENTER keeps the whole photo visible at its own aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(imageList.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
