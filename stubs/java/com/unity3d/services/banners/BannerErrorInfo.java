package com.unity3d.services.banners;

/**
 * Stand-in for Unity Ads' BannerErrorInfo, which no registry here serves. The stand-in banners
 * always load, so none is ever made.
 */
public class BannerErrorInfo {
}
