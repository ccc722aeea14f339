/*
 * Describes the vivo native ad platform to the SimaoAdPlatform framework. It supplies the native
 * interstitial and banner adapter classes, an analytics name, a numeric type id, an enum name and
 * an SDK version string. instance() lazily creates one shared object on first call.
 */
package com.welvalia.simaoaggregate.zyagvivo;

import com.welvalia.spfan.SimaoAdPlatform;

import java.util.ArrayList;

public class SimaoPlatformNativeVivo extends SimaoAdPlatform {

    private static SimaoPlatformNativeVivo _instance;
    public static SimaoPlatformNativeVivo instance() {
        if (_instance==null) {
            _instance = new SimaoPlatformNativeVivo();

        }
        return _instance;
    }

    @Override
    public ArrayList<Class> getAdapterClasses() {
        // A new list is built on each call, so a caller changing it does not affect later calls.
        ArrayList<Class> classes = new ArrayList<>();

        classes.add(ZYAGVivoNativeInterstitialAdapter.class);
        classes.add(ZYAGVivoNativeBannerAdapter.class);

        return classes;
    }

    @Override
    public String analyticsName() {
        return "vivoNative";
    }

    @Override
    public int typeId() {
        // This differs from the 203 returned by SimaoPlatformVivo, so the two platforms have
        // separate type ids.
        return 208;
    }

    @Override
    public String typeEnumName() {
        return "ZYAGAdPlatformTypeNativeVivo";
    }

    @Override
    public String sdkVersion() {
        return "5.8.9.1";
    }
}
