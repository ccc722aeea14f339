/*
 * Stand-in for the vivo ad SDK: a splash ad that, once loaded, hands over on the main looper a plain
 * view that reports clicks, and ends with time over a few seconds later.
 */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.view.PlainAdView;

public class UnifiedVivoSplashAd {
    public static final long SHOW_MILLIS = 3000;

    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdReady(new PlainAdView(activity, "Splash ad", Color.rgb(129, 212, 250), new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClick();
                    }
                }));
                listener.onAdShow();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdTimeOver();
                    }
                }, SHOW_MILLIS);
            }
        });
    }
}
