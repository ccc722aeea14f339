/*
 * Stand-in for the vivo ad SDK: a banner ad that, once loaded, hands over on the main looper a plain
 * view that reports clicks.
 */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.view.PlainAdView;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final UnifiedVivoBannerAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdReady(new PlainAdView(activity, "Banner ad", Color.rgb(255, 224, 130), new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClick();
                    }
                }));
                listener.onAdShow();
            }
        });
    }

    /** A load that has not answered yet never will. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
