/*
 * Stand-in for the vivo ad SDK: the link back to the app after an ad, which the stand-in never opens.
 */
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public BackUrlInfo(String backUrl, String label) {
    }
}
