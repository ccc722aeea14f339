/*
 * Loads a vivo banner through UnifiedVivoBannerAd and reports the results to the framework
 * delegate. loadAd checks the config and creates a RelativeLayout wrapper. loadBannerAd then
 * destroys any previous banner and starts a new one. onAdReady places the SDK view in the wrapper
 * and exposes the wrapper as bannerView, and unload tears everything down through closeAD.
 */
package com.welvalia.simaoaggregate.zyagvivo;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.welvalia.spfan.SimaoAggregate;
import com.welvalia.spfan.SimaoPlatformBannerAdapter;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class ZYAGVivoBannerAdapter extends SimaoPlatformBannerAdapter {
    private static final String TAG = "VivoBannerActivity";

    private UnifiedVivoBannerAd mVivoBanner;

    private RelativeLayout mBannerContainer;

    @Override
    public void loadAd() {

        // Once a banner view exists, further loadAd calls do nothing until closeAD clears it.
        if (bannerView!=null){ return;}
        // A missing config, appId or zoneId reports AdZoneIdEmpty and stops before any SDK call.
        if (getConfig()==null||getConfig().appId==null||getConfig().appId.isEmpty()||getConfig().zoneId==null||getConfig().zoneId.isEmpty()) {
            getDelegate().onFailToReceiveAd(this, SimaoAggregate.ErrorType.AdZoneIdEmpty);
            return;
        }

        mBannerContainer = new RelativeLayout(getContainerActivity());
        mBannerContainer.removeAllViews();

        loadBannerAd();
    }

    private void loadBannerAd() {
        closeAD();
        AdParams.Builder builder = new AdParams.Builder(getConfig().zoneId);
        // Once loaded, the SDK banner refreshes itself on a 120-second interval.
        builder.setRefreshIntervalSeconds(120);
        mVivoBanner = new UnifiedVivoBannerAd(getContainerActivity(), builder.build(), new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                // The SDK's error message is passed along with the PlatformAdFailed type.
                getDelegate().onFailToReceiveAd(ZYAGVivoBannerAdapter.this, SimaoAggregate.ErrorType.PlatformAdFailed,vivoAdError.getMsg());

            }

            @Override
            public void onAdReady(View view) {

                // A null view still reports onReceiveAd, but bannerView then stays unset, so a
                // later loadAd is not blocked.
                if (view != null) {
                    bannerView = mBannerContainer;
                    mBannerContainer.addView(view);
                }

                getDelegate().onReceiveAd(ZYAGVivoBannerAdapter.this);
            }

            @Override
            public void onAdClick() {
                getDelegate().onClicked(ZYAGVivoBannerAdapter.this);
            }
        });
        mVivoBanner.loadAd();
    }

    /**
     * Clears bannerView so loadAd can run again, and destroys the previous SDK banner before a new
     * one replaces it.
     */
    private void closeAD() {
        if (bannerView!=null) {
            bannerView = null;
        }

        if (mVivoBanner != null) {
            mVivoBanner.destroy();
        }
    }

    @Override
    public boolean autoRefreshStoppable() {
        // The framework may stop auto-refresh for this adapter, and minAutoRefreshInterval below
        // gives 30 as its lower bound.
        return true;
    }

    @Override
    public float minAutoRefreshInterval() {
        return 30;
    }

    @Override
    public void unload() {
        closeAD();
    }
}
