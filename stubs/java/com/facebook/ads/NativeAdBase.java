package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's NativeAdBase, which no registry here serves: only its
 * media cache flags.
 */
public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag {
        ALL
    }
}
