package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for Google Mobile Ads' RewardItem, which no registry here serves: the app reads
 * nothing from it.
 */
public class RewardItem {
}
