/*
 * Interstitial place; UnityPlayerActivity calls showAd only when isAdAvailable is true, and loadAd
 * otherwise.
 */
package com.welvalia.spfan;

public abstract class SimaoPlatformInterstitialAdapter extends SimaoPlatformAdapter {

    public abstract void showAd();

    public abstract boolean isAdAvailable();
}
