/*
 * Subclasses list adapter classes that SimaoAggregate.createAdapter scans in order, so list order
 * decides which class wins when several fit one kind.
 */
package com.welvalia.spfan;

import java.util.ArrayList;

/**
 * An ad network of the aggregator: the adapter classes that it registers and how it is named.
 */
public abstract class SimaoAdPlatform {

    public abstract ArrayList<Class> getAdapterClasses();

    public abstract String analyticsName();

    public abstract int typeId();

    public abstract String typeEnumName();

    public abstract String sdkVersion();
}
