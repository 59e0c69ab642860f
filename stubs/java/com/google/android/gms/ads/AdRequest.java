// Stand-in for Google Mobile Ads (not served by the registries): an ad service that serves no ad.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code that loadAd reports: no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
