/*
 * Shows a splash ad by replacing the container activity's content with a splash layout and placing
 * the SDK's splash view in that layout's container. loadAd checks the config, sets the content
 * view, and requests with a 3000 ms fetch timeout and the screen orientation, using this adapter
 * as the listener. onAdReady adds the view. Skip and time-over remove the view and report
 * onComplete. _paused and _ended let a return from a pause end the splash unless it has already
 * ended, and showAd does nothing because the view is shown as soon as it is ready.
 */
package com.welvalia.simaoaggregate.zyagvivo;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.welvalia.spfan.SimaoAggregate;
import com.welvalia.spfan.SimaoPlatformSplashAdapter;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.zongyi.zyadaggregate.zyagvivo.R;

public class ZYAGVivoSplashAdapter extends SimaoPlatformSplashAdapter implements UnifiedVivoSplashAdListener {
    private ViewGroup mContainerView;
    private View splashAdView;
    private UnifiedVivoSplashAd splashAd;
    /**
     * _paused is set by onPause; _ended is set by skip, time-over or the resume path.
     */
    private boolean _paused=false,_ended=false;

    public ZYAGVivoSplashAdapter() {

    }

    @Override
    public void loadAd() {
        if (this.getConfig() == null || this.getConfig().appId == null || this.getConfig().appId.isEmpty() ||
                this.getConfig().zoneId == null || this.getConfig().zoneId.isEmpty()) {
            getDelegate().onFailToReceiveAd(this, SimaoAggregate.ErrorType.AdZoneIdEmpty);
            return;
        }
        try {
            getContainerActivity().getLayoutInflater().inflate(R.layout.activity_splash_new, null);
            getContainerActivity().setContentView(R.layout.activity_splash_new);
            // The container is looked up in the new content view; onAdReady adds the splash view
            // only when this lookup returned non-null.
            mContainerView =  getContainerActivity().findViewById(R.id.container_splash_ad_view);
            AdParams.Builder builder = new AdParams.Builder(this.getConfig().zoneId);
            // The SDK gets 3000 ms to fetch the ad.
            builder.setFetchTimeout(3000);
            int orientation = this.getContainerActivity().getResources().getConfiguration().orientation;
            // 竖屏时为 1，其余为 2
            builder.setSplashOrientation(orientation != Configuration.ORIENTATION_PORTRAIT ? 2 : 1);
            splashAd = new UnifiedVivoSplashAd(this.getContainerActivity(), this, builder.build());
            splashAd.loadAd();
        }  catch (Exception e) {
            e.printStackTrace();
            this.getDelegate().onFailToReceiveAd(this, SimaoAggregate.ErrorType.PlatformAdFailed);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning after a pause ends the splash with onComplete, unless skip, time-over or an
        // earlier resume has already ended it.
        if (this._paused && !this._ended) {
            this._ended = true;
            this.getDelegate().onComplete(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this._paused = true;
    }

    @Override
    public void showAd() {

    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        this.getDelegate().onFailToReceiveAd(this, SimaoAggregate.ErrorType.PlatformAdFailed, vivoAdError.getMsg());
    }

    @Override
    public void onAdReady(View splashView) {
        // onReceiveAd is called before the view is attached. Earlier children of the container are
        // removed so only this splash view remains.
        this.getDelegate().onReceiveAd(this);
        splashAdView = splashView;
        if (mContainerView != null) {
            mContainerView.setVisibility(View.VISIBLE);
            mContainerView.removeAllViews();
            mContainerView.addView(splashView);
        }
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClick() {
        this.getDelegate().onClicked(this);
    }

    @Override
    public void onAdSkip() {
        // If no view was added, or it was already removed, the view step is skipped, but the
        // splash is still marked ended and onComplete is still reported.
        if (splashAdView != null) {
            splashAdView.setVisibility(View.GONE);
            mContainerView.removeView(splashAdView);
            mContainerView.setVisibility(View.GONE);
            splashAdView = null;
        }
        this._ended = true;
        this.getDelegate().onComplete(this);
    }

    @Override
    public void onAdTimeOver() {
        if (splashAdView != null) {
            splashAdView.setVisibility(View.GONE);
            mContainerView.removeView(splashAdView);
            mContainerView.setVisibility(View.GONE);
            splashAdView = null;
        }
        this._ended = true;
        this.getDelegate().onComplete(this);
    }

    @Override
    public boolean isAdAvailable() {
        // Returns true whether or not an ad has loaded.
        return true;
    }

    @Override
    public void unload() {

    }

}
