/*
 * Part of the vivo ad SDK stand-in: the plain view that its banner and splash ads hand over, a
 * coloured box with a word that reports clicks.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class PlainAdView extends TextView {
    public PlainAdView(Context context, String text, int color, final Runnable onClick) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        setBackgroundColor(color);
        setTextColor(Color.BLACK);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
    }
}
