/*
 * Holds the two ids of one ad place; createAdapter gives the adapter this same instance, without
 * copying it.
 */
package com.welvalia.spfan;

/**
 * The ids that one ad place is loaded with: the platform's app id and the place's zone id.
 */
public class SimaoAdConfig {
    public String appId;
    public String zoneId;

    public SimaoAdConfig(String appId, String zoneId) {
        this.appId = appId;
        this.zoneId = zoneId;
    }
}
