/*
 * Text widget that draws its text in the semibold Nunito face from the app's assets, loading it in
 * each constructor after the base class has applied the layout attributes.
 */
package com.hello.walletcard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class VButton extends AppCompatTextView {
    String customFont;

    public VButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each instance reads the font file from assets again, and the platform throws if that
        // file is missing.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "nunito_semibold.ttf");
        setTypeface(myTypeface);
    }

    public VButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "nunito_semibold.ttf");
        setTypeface(myTypeface);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


}
