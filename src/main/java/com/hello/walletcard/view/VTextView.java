/*
 * Uses the same asset font as the button widget, and adds setMarque, which turns the text into one
 * line that scrolls sideways without end.
 */
package com.hello.walletcard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class VTextView extends AppCompatTextView {
    public VTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Setting the typeface after super replaces any typeface the layout attributes applied.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "nunito_semibold.ttf");
        setTypeface(myTypeface);
    }

    public VTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "nunito_semibold.ttf");
        setTypeface(myTypeface);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setMarque(){
        this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 makes the marquee repeat forever.
        this.setMarqueeRepeatLimit(-1);
        // A marquee only animates while the view is selected or focused, so selecting it starts
        // the scroll without focus.
        this.setSelected(true);
        this.setSingleLine(true);
    }

}
