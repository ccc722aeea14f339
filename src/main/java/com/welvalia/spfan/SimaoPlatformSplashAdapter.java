/*
 * Splash place with the same availability check and show call as interstitials.
 */
package com.welvalia.spfan;

public abstract class SimaoPlatformSplashAdapter extends SimaoPlatformAdapter {

    public abstract void showAd();

    public abstract boolean isAdAvailable();
}
