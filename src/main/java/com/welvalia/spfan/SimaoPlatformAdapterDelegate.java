/*
 * Callbacks an adapter sends to whoever built it. The tests show that a missing zone id arrives
 * through the onFailToReceiveAd overload without a message.
 */
package com.welvalia.spfan;

/**
 * Hears what an adapter's ad does.
 */
public interface SimaoPlatformAdapterDelegate {

    void onReceiveAd(SimaoPlatformAdapter adapter);

    void onFailToReceiveAd(SimaoPlatformAdapter adapter, SimaoAggregate.ErrorType type);

    void onFailToReceiveAd(SimaoPlatformAdapter adapter, SimaoAggregate.ErrorType type, String message);

    void onClicked(SimaoPlatformAdapter adapter);

    void onComplete(SimaoPlatformAdapter adapter);

    void onSkipped(SimaoPlatformAdapter adapter);
}
