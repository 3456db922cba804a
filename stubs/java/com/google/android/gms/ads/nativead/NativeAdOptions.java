package com.google.android.gms.ads.nativead;

/**
 * Stand-in for Google Mobile Ads' NativeAdOptions, which no registry here serves: the options
 * change nothing in the stand-in ads.
 */
public class NativeAdOptions {
    public static final int ADCHOICES_TOP_RIGHT = 1;

    public static class Builder {
        /**
         * Setters drop their argument; the SDK builder stores it.
         */
        public Builder setRequestCustomMuteThisAd(boolean requestCustomMuteThisAd) {
            return this;
        }

        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
