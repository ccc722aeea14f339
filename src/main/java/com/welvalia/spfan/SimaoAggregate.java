/*
 * Builds ad adapters by reflection and wires each to an activity, a config and a delegate;
 * ErrorType names the two failure kinds that delegates receive.
 */
package com.welvalia.spfan;

import android.app.Activity;

public class SimaoAggregate {

    public enum ErrorType { AdZoneIdEmpty, PlatformAdFailed }

    /**
     * Makes the first of the platform's adapter classes that is of the given kind, or gives null
     * when the platform has none.
     */
    public static <T extends SimaoPlatformAdapter> T createAdapter(SimaoAdPlatform platform, Class<T> kind,
            Activity activity, SimaoAdConfig config, SimaoPlatformAdapterDelegate delegate) {
        for (Class adapterClass : platform.getAdapterClasses()) {
            // isAssignableFrom also matches subclasses, so asking for an abstract kind returns the
            // first concrete class listed under it.
            if (kind.isAssignableFrom(adapterClass)) {
                T adapter;
                try {
                    // Needs an accessible no-argument constructor. Any reflective failure,
                    // including an exception thrown by the constructor, is rethrown unchecked.
                    adapter = kind.cast(adapterClass.getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                // These fields are set after construction, so an adapter's constructor still sees
                // them as null.
                adapter.containerActivity = activity;
                adapter.config = config;
                adapter.delegate = delegate;
                return adapter;
            }
        }
        return null;
    }
}
