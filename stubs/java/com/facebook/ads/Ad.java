package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's Ad, which no registry here serves, with the load
 * configuration its ads build: the listener a load reports to.
 */
public interface Ad {

    final class LoadConfig {
        public AdListener listener;

        public LoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig withMediaCacheFlag(NativeAdBase.MediaCacheFlag flag) {
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
