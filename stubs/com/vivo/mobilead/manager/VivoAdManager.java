/*
 * Stand-in for the vivo ad SDK: starting it answers, on the main looper, success for a non-empty media
 * id and failure otherwise.
 */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app, final VAdConfig config, final VInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config.getMediaId() == null || config.getMediaId().isEmpty()) {
                    callback.failed(new VivoAdError(-1, "media id is empty"));
                } else {
                    callback.suceess();
                }
            }
        });
    }
}
