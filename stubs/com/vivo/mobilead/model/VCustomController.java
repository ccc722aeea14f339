/*
 * Stand-in for the vivo ad SDK: what the app lets the SDK read from the device.
 */
package com.vivo.mobilead.model;

public abstract class VCustomController {
}
