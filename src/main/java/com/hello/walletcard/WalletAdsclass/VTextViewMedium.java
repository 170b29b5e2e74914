package com.hello.walletcard.WalletAdsclass;

import android.content.Context;
import android.util.AttributeSet;

import com.hello.walletcard.view.VTextView;

/**
 * The splash and exit screens' text: a VTextView, so it keeps the app's font.
 */
public class VTextViewMedium extends VTextView {
    public VTextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
