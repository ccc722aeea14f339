/*
 * Stand-in for the vivo ad SDK: one native ad's values, filled by whoever stocks VivoNativeAd.
 * registerView reports the ad shown and makes the given view report clicks.
 */
package com.vivo.ad.nativead;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

public class NativeResponse {
    public int adType, materialMode, appStatus;
    public String title, desc, iconUrl, adMarkUrl, adMarkText, adTag;
    public List<String> imgUrl;
    public int[] imgDimensions;
    public Bitmap adLogo;
    /** Set by VivoNativeAd when it serves this ad. */
    public NativeAdListener listener;

    public int getAdType() { return adType; }
    public int getMaterialMode() { return materialMode; }
    public int getAPPStatus() { return appStatus; }
    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public String getIconUrl() { return iconUrl; }
    public String getAdMarkUrl() { return adMarkUrl; }
    public String getAdMarkText() { return adMarkText; }
    public String getAdTag() { return adTag; }
    public List<String> getImgUrl() { return imgUrl; }
    public int[] getImgDimensions() { return imgDimensions; }
    public Bitmap getAdLogo() { return adLogo; }

    /** The stand-in has no privacy or logo view of its own to place. */
    public void bindPrivacyView(FrameLayout.LayoutParams params) {
    }

    public void bindLogoView(FrameLayout.LayoutParams params) {
    }

    public void registerView(VivoNativeAdContainer container, View clickView) {
        registerView(container, clickView, null);
    }

    public void registerView(VivoNativeAdContainer container, View clickView, NativeVideoView videoView) {
        listener.onAdShow(this);
        if (clickView != null) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(NativeResponse.this);
                }
            });
        }
    }
}
