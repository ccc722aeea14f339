/*
 * Stand-in for the vivo ad SDK: serves, on the main looper, up to the asked number of the ads in its
 * stock (each served once, as it stands, null too), or onNoAD when the stock is empty. Whoever runs it fills the stock.
 */
package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.ArrayList;
import java.util.List;

public class VivoNativeAd {
    public static final List<NativeResponse> stock = new ArrayList<>();

    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (stock.isEmpty()) {
                    listener.onNoAD(new AdError("no ad in stock"));
                    return;
                }
                List<NativeResponse> served = new ArrayList<>();
                while (served.size() < params.getAdCount() && !stock.isEmpty()) {
                    NativeResponse response = stock.remove(0);
                    if (response != null) {
                        response.listener = listener;
                    }
                    served.add(response);
                }
                listener.onADLoaded(served);
            }
        });
    }
}
