/*
 * Banner place whose subclass assigns the protected bannerView; until then getBannerView returns
 * null.
 */
package com.welvalia.spfan;

import android.view.View;

public abstract class SimaoPlatformBannerAdapter extends SimaoPlatformAdapter {
    protected View bannerView;

    public View getBannerView() {
        return bannerView;
    }

    public abstract boolean autoRefreshStoppable();

    public abstract float minAutoRefreshInterval();
}
