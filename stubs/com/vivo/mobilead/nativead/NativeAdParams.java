/*
 * Stand-in for the vivo ad SDK: a native ad request: how many ads it asks for, one unless set.
 */
package com.vivo.mobilead.nativead;

public class NativeAdParams {
    private final int adCount;

    private NativeAdParams(int adCount) {
        this.adCount = adCount;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private int adCount = 1;

        public Builder(String positionId) {
        }

        public Builder setAdCount(int count) {
            adCount = count;
            return this;
        }

        public NativeAdParams build() {
            return new NativeAdParams(adCount);
        }
    }
}
