/*
 * Video place; the tests expect isAdAvailable to turn false once showAd has run.
 */
package com.welvalia.spfan;

public abstract class SimaoPlatformVideoAdapter extends SimaoPlatformAdapter {

    public abstract void showAd();

    public abstract boolean isAdAvailable();
}
