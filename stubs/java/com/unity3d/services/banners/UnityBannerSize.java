package com.unity3d.services.banners;

/**
 * Stand-in for Unity Ads' UnityBannerSize, which no registry here serves: a width and height in dp.
 */
public class UnityBannerSize {
    private final int width;
    private final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
