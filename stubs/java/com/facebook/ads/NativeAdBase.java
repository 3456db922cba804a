package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's NativeAdBase, which no registry here serves: only its
 * media cache flags and its load configuration.
 */
public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag {
        ALL
    }

    /** A load's configuration: the listener the load reports to. */
    public static class NativeLoadAdConfig implements Ad.LoadAdConfig {
        NativeAdListener listener;
    }

    /** Builds a load's configuration; the stand-in builder is the configuration it builds. */
    public static class NativeAdLoadConfigBuilder extends NativeLoadAdConfig
            implements Ad.LoadConfigBuilder {
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The flag is ignored here, while the SDK uses it to choose which media to cache.
         */
        public NativeAdLoadConfigBuilder withMediaCacheFlag(MediaCacheFlag flag) {
            return this;
        }

        @Override
        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
