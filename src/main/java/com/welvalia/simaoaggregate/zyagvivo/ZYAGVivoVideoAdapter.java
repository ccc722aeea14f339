/*
 * Loads and shows a rewarded video ad; the adapter serves as both the ad listener and the media
 * listener. loadAd checks the config, clears the reward flag, builds params with back-URL info,
 * creates the ad, and sends the load request 1000 ms later. Readiness comes from onAdReady or
 * onVideoCached. On close, the delegate gets onComplete if onRewardVerify arrived since the load,
 * and onSkipped otherwise.
 */
package com.welvalia.simaoaggregate.zyagvivo;

import android.os.Handler;
import android.util.Log;

import com.welvalia.spfan.SimaoAggregate;
import com.welvalia.spfan.SimaoPlatformVideoAdapter;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class ZYAGVivoVideoAdapter extends SimaoPlatformVideoAdapter implements UnifiedVivoRewardVideoAdListener, MediaListener {
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    private  AdParams adParams;
    /**
     * _ready is set by onAdReady or onVideoCached and cleared on failure or close; _reward is set
     * by onRewardVerify and cleared by loadAd.
     */
    private boolean _ready=false,_reward=false;

    @Override
    public void loadAd() {
        if (this.getConfig() == null || this.getConfig().appId == null || this.getConfig().appId.isEmpty() ||
                this.getConfig().zoneId == null || this.getConfig().zoneId.isEmpty()) {
            getDelegate().onFailToReceiveAd(this, SimaoAggregate.ErrorType.AdZoneIdEmpty);
            return;
        }
        // A new video starts with no reward.
        _reward = false;
        AdParams.Builder adParamsBuilder = new AdParams.Builder(getConfig().zoneId);
        adParamsBuilder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com","你好"));

        adParams = adParamsBuilder.build();

        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(getContainerActivity(), adParams, this);
        vivoRewardVideoAd.setMediaListener(this);
        // The Handler is bound to the calling thread's Looper, so loadAd needs a thread with a
        // Looper. The runnable reads the field when it runs, so two loads within one second both
        // load the newer ad object.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                vivoRewardVideoAd.loadAd();
            }
        }, 1000);
    }

    @Override
    public void showAd() {
        // Before the first loadAd the field is null and showAd does nothing.
        if (vivoRewardVideoAd != null) {
            vivoRewardVideoAd.showAd(getContainerActivity());
        }
    }

    @Override
    public boolean isAdAvailable() {
        return this._ready;
    }

    @Override
    public void unload() {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPlay() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoCompletion() {
        Log.i("yyyyyy", "onVideoCompletion: ");

    }

    @Override
    public void onVideoError(VivoAdError vivoAdError) {

    }

    @Override
    public void onVideoCached() {
        // The guard stops a second onReceiveAd after onAdReady has already set _ready. onAdReady
        // does not check the flag, so a ready event after caching reports again.
        if(!this._ready){
            this._ready = true;
            this.getDelegate().onReceiveAd(this);
        }

    }

    @Override
    public void onAdReady() {
        this._ready = true;
        this.getDelegate().onReceiveAd(this);
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        this._ready = false;

        // The message and code are joined with no separator; a message "err" with code 12 gives
        // "err12".
        this.getDelegate().onFailToReceiveAd(this, SimaoAggregate.ErrorType.PlatformAdFailed, vivoAdError.getMsg()+vivoAdError.getCode());


    }

    @Override
    public void onAdClick() {
        this.getDelegate().onClicked(this);
    }

    @Override
    public void onAdClose() {
        // A closed video is not available again. _reward is cleared by each load, so only a video
        // rewarded since its load reports onComplete.
        this._ready = false;
        if( _reward){
            this.getDelegate().onComplete(this);
        }else {
            this.getDelegate().onSkipped(this);
        }
    }

    @Override
    public void onRewardVerify() {
        // Only records the reward; the delegate hears of it when the ad closes.
        this._reward = true;
    }
}
