/*
 * Stand-in for the vivo ad SDK: the settings that it is started with.
 */
package com.vivo.mobilead.model;

public class VAdConfig {
    private final String mediaId;

    private VAdConfig(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public static class Builder {
        private String mediaId;

        public Builder setMediaId(String id) {
            mediaId = id;
            return this;
        }

        /** The stand-in has no debug output to switch. */
        public Builder setDebug(boolean debug) {
            return this;
        }

        /** The stand-in reads nothing from the device, so it asks the controller nothing. */
        public Builder setCustomController(VCustomController controller) {
            return this;
        }

        public VAdConfig build() {
            return new VAdConfig(mediaId);
        }
    }
}
