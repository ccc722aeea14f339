/*
 * Loads and shows vivo interstitial ads, acting as its own SDK listener. The _ready flag backs
 * isAdAvailable: it is cleared on load, failure, close and unload, and set only in onAdReady. The
 * expected order is loadAd, wait for onAdReady, then showAd; onAdClose reports completion to the
 * delegate.
 */
package com.welvalia.simaoaggregate.zyagvivo;

import android.util.Log;

import com.welvalia.spfan.SimaoAggregate;
import com.welvalia.spfan.SimaoPlatformInterstitialAdapter;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class ZYAGVivoInterstitialAdapter extends SimaoPlatformInterstitialAdapter implements UnifiedVivoInterstitialAdListener {

    private static final String TAG = "VivoInterstitialActivity";


    private UnifiedVivoInterstitialAd mVivoInterstitialAd;

    @Override
    public void loadAd() {
        // Cleared before the config check, so a failed or still-running load reads as unavailable.
        _ready = false;
        if (getConfig()==null||getConfig().appId==null||getConfig().appId.isEmpty()||getConfig().zoneId==null||getConfig().zoneId.isEmpty()) {
            getDelegate().onFailToReceiveAd(this, SimaoAggregate.ErrorType.AdZoneIdEmpty);
            return;
        }

        AdParams.Builder builder = new AdParams.Builder(getConfig().zoneId);
        // Passes a fixed browser back-URL and a label to the SDK through the ad params.
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "你好"));
        AdParams params = builder.build();
        mVivoInterstitialAd = new UnifiedVivoInterstitialAd(getContainerActivity(), params, this);
        mVivoInterstitialAd.loadAd();
    }

    private boolean _ready;

    @Override
    public void showAd() {
        Log.i("vivo", "onAdReady");
        // showAd does nothing before loadAd or after unload, because the ad object is null then.
        // It does not check _ready.
        if (mVivoInterstitialAd != null) {
            mVivoInterstitialAd.showAd();
        }
    }

    @Override
    public boolean isAdAvailable() {
        return _ready;
    }

    @Override
    public void unload() {
        _ready = false;
        // Dropping the SDK object makes later showAd calls do nothing until the next loadAd.
        mVivoInterstitialAd = null;
    }

    @Override
    public void onAdReady() {
        Log.d(TAG, "onAdReady");
        _ready = true;
        // Ready is set before the delegate is told, so the delegate already sees isAdAvailable as
        // true.
        getDelegate().onReceiveAd(this);
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        _ready = false;
        getDelegate().onFailToReceiveAd(ZYAGVivoInterstitialAdapter.this, SimaoAggregate.ErrorType.PlatformAdFailed,vivoAdError.getMsg());
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "onAdShow");
    }

    @Override
    public void onAdClose() {
        _ready = false;
        // Completion is reported on close. The ad stays unavailable until loadAd succeeds again.
        getDelegate().onComplete(ZYAGVivoInterstitialAdapter.this);
    }

    @Override
    public void onAdClick() {
        Log.d(TAG, "onAdClick");
        getDelegate().onClicked(ZYAGVivoInterstitialAdapter.this);
    }
}
