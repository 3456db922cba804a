package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdSize, which no registry here serves: the 50 dp banner.
 */
public enum AdSize {
    BANNER_HEIGHT_50
}
