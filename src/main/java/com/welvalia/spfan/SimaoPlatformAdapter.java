/*
 * One ad place. createAdapter sets the three package-private fields directly, and subclasses in
 * other packages read them through the getters. onResume and onPause do nothing unless a subclass
 * overrides them.
 */
package com.welvalia.spfan;

import android.app.Activity;

/**
 * One ad place of one platform. SimaoAggregate.createAdapter hands it its activity, config and
 * delegate.
 */
public abstract class SimaoPlatformAdapter {
    Activity containerActivity;
    SimaoAdConfig config;
    SimaoPlatformAdapterDelegate delegate;

    public Activity getContainerActivity() {
        return containerActivity;
    }

    public SimaoAdConfig getConfig() {
        return config;
    }

    public SimaoPlatformAdapterDelegate getDelegate() {
        return delegate;
    }

    public abstract void loadAd();

    public abstract void unload();

    public void onResume() {
    }

    public void onPause() {
    }
}
