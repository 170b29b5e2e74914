package com.hello.walletcard.WalletAdsclass;

import android.content.Context;
import android.util.AttributeSet;

import com.hello.walletcard.view.VButton;

/**
 * The dialogs' text button: a VButton, so it keeps the app's font.
 */
public class VButtonRegular extends VButton {
    public VButtonRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
