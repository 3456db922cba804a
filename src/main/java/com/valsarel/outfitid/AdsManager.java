/*
 * Sends ad requests to the ad library for whichever network SELECT_ADS names, and keeps the ids
 * and settings for those requests in public static fields. Callers fill those fields and then call
 * the static methods, which read the fields at call time, so changing a field affects only later
 * calls. Every method except LoadGdpr switches on SELECT_ADS over the same nine network names and
 * makes one library call, passing the Activity, a RelativeLayout where one is needed, and the
 * matching main and backup ids. No method returns a value or keeps state of its own.
 */
package com.valsarel.outfitid;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.droidx.Mediationad.DroidxBanner;
import com.droidx.Mediationad.DroidxGDPR;
import com.droidx.Mediationad.DroidxInitialize;
import com.droidx.Mediationad.DroidxIntertitial;
import com.droidx.Mediationad.DroidxNative;

/**
 * Holds only static members, so every screen shares one ad configuration.
 */
public class AdsManager {

    // ADS
    public static String SELECT_ADS = "";
    /**
     * Passed as the second argument to every network call except the FACEBOOK branch of
     * InitializeAds.
     */
    public static String BACKUP_ADS = "";
    /**
     * Read by BannerAds and also by NativeAds for the six networks where NativeAds shows a small
     * banner.
     */
    public static String BACKUP_ADS_BANNER = "";
    /**
     * Read only by NativeAds, and only for ADMOB, APPLOVIN-M and FACEBOOK.
     */
    public static String BACKUP_ADS_NATIVE = "";
    /**
     * Main banner id, used on the same paths as BACKUP_ADS_BANNER.
     */
    public static String MAIN_ADS_BANNER = "";
    /**
     * Main native id, used on the same three NativeAds paths as BACKUP_ADS_NATIVE.
     */
    public static String MAIN_ADS_NATIVE = "";
    /**
     * Read by LoadInterstitial and ShowInterstitial for every network, and by ShowReward for all
     * networks except ADMOB and APPLOVIN-D.
     */
    public static String BACKUP_ADS_INTERTITIAL = "";
    /**
     * Main interstitial id, used on the same paths as BACKUP_ADS_INTERTITIAL.
     */
    public static String MAIN_ADS_INTERTITIAL = "";
    /**
     * Read only by ShowReward, and only for ADMOB and APPLOVIN-D.
     */
    public static String BACKUP_ADS_REWARD = "";
    /**
     * Main reward id, used on the same two ShowReward paths as BACKUP_ADS_REWARD.
     */
    public static String MAIN_ADS_REWARD = "";
    /**
     * Passed only to the show calls, not to LoadInterstitial, and stays 0 until a caller sets it.
     */
    public static int INTERVAL;
    /**
     * The five keyword fields go only to the ADMOB branches of the banner, native, interstitial
     * and reward methods.
     */
    public static String HIGH_PAYING_KEYWORD1 = "";
    public static String HIGH_PAYING_KEYWORD2 = "";
    public static String HIGH_PAYING_KEYWORD3 = "";
    public static String HIGH_PAYING_KEYWORD4 = "";
    public static String HIGH_PAYING_KEYWORD5 = "";
    /**
     * Read only by LoadGdpr.
     */
    public static boolean CHILD_DIRECT_GDPR = false;
    public static String STATUS_APP = "";
    /**
     * Passed only to the IRON, UNITY, MOPUB, APPLOVIN-D and STARTAPP setup calls.
     */
    public static String INITIALIZE_SDK = "";
    /**
     * Passed to every setup call except APPLOVIN-D.
     */
    public static String INITIALIZE_SDK_BACKUPADS = "";

    // OPEN ADS
    public static String OpenAds = "";

    // LINK REDIRECT
    public static String LINK_REDIRECT = "";

    /**
     * Passes the selected network name and the child flag straight to the library without a
     * switch, so it works with any SELECT_ADS value.
     */
    public static void LoadGdpr(Activity activity){ // LOAD GDPR
        DroidxGDPR.loadGdpr(activity, SELECT_ADS, CHILD_DIRECT_GDPR);
    }

    /**
     * Makes exactly one setup call for the selected network, and each network passes only the SDK
     * fields its library method takes.
     */
    public static void InitializeAds(Activity activity){ // INITIALIZE ADS

        // A String switch compares with equals, so matching is case-sensitive: "admob" matches no
        // case and nothing happens. A null SELECT_ADS throws NullPointerException. The later
        // switches behave the same way.
        switch (SELECT_ADS){
            case "IRON":
                DroidxInitialize.SelectAdsIron(activity, BACKUP_ADS, INITIALIZE_SDK, INITIALIZE_SDK_BACKUPADS);
                break;
            case "GOOGLE-ADS":
                DroidxInitialize.SelectAdsGoogleAds(activity, BACKUP_ADS, INITIALIZE_SDK_BACKUPADS);
                break;
            case "ADMOB":
                DroidxInitialize.SelectAdsAdmob(activity, BACKUP_ADS, INITIALIZE_SDK_BACKUPADS);
                break;
            case "UNITY":
                DroidxInitialize.SelectAdsUnity(activity, BACKUP_ADS, INITIALIZE_SDK, INITIALIZE_SDK_BACKUPADS);
                break;
            case "APPLOVIN-M":
                DroidxInitialize.SelectAdsApplovinMax(activity, BACKUP_ADS, INITIALIZE_SDK_BACKUPADS);
                break;
            case "MOPUB":
                DroidxInitialize.SelectAdsMopub(activity, BACKUP_ADS, INITIALIZE_SDK, INITIALIZE_SDK_BACKUPADS);
                break;
            case "FACEBOOK":
                DroidxInitialize.SelectAdsFAN(activity, SELECT_ADS, INITIALIZE_SDK_BACKUPADS);
                break;
            case "APPLOVIN-D":
                // This is the only setup call that takes INITIALIZE_SDK without
                // INITIALIZE_SDK_BACKUPADS.
                DroidxInitialize.SelectAdsApplovinDis(activity, BACKUP_ADS, INITIALIZE_SDK);
                break;
            case "STARTAPP":
                DroidxInitialize.SelectAdsStartApp(activity, BACKUP_ADS, INITIALIZE_SDK, INITIALIZE_SDK_BACKUPADS);
                break;
        }
    }

    /**
     * Puts a small banner into the given layout, passing the main and backup banner ids so the
     * library can choose between them.
     */
    public static void BannerAds(Activity activity , RelativeLayout layout){ // BANNER BACKUP
        switch (SELECT_ADS){
            case "IRON":
                DroidxBanner.SmallBannerIron(activity, layout, BACKUP_ADS, MAIN_ADS_BANNER, BACKUP_ADS_BANNER);
                break;
            case "GOOGLE-ADS":
                DroidxBanner.SmallBannerGoogleAds(activity, layout, BACKUP_ADS, MAIN_ADS_BANNER, BACKUP_ADS_BANNER);
                break;
            case "ADMOB":
                // ADMOB is the only banner call that also takes the five keyword fields.
                DroidxBanner.SmallBannerAdmob(activity, layout, BACKUP_ADS, MAIN_ADS_BANNER, BACKUP_ADS_BANNER,HIGH_PAYING_KEYWORD1, HIGH_PAYING_KEYWORD2, HIGH_PAYING_KEYWORD3, HIGH_PAYING_KEYWORD4, HIGH_PAYING_KEYWORD5);
                break;
            case "UNITY":
                DroidxBanner.SmallBannerUnity(activity, layout, BACKUP_ADS, MAIN_ADS_BANNER, BACKUP_ADS_BANNER);
                break;
            case "APPLOVIN-M":
                DroidxBanner.SmallBannerApplovinMax(activity, layout, BACKUP_ADS, MAIN_ADS_BANNER, BACKUP_ADS_BANNER);
                break;
            case "MOPUB":
                DroidxBanner.SmallBannerMopub(activity, layout, BACKUP_ADS, MAIN_ADS_BANNER, BACKUP_ADS_BANNER);
                break;
            case "FACEBOOK":
                DroidxBanner.SmallBannerFAN(activity, layout, BACKUP_ADS, MAIN_ADS_BANNER, BACKUP_ADS_BANNER);
                break;
            case "APPLOVIN-D":
                DroidxBanner.SmallBannerApplovinDis(activity, layout, BACKUP_ADS, MAIN_ADS_BANNER, BACKUP_ADS_BANNER);
                break;
            case "STARTAPP":
                DroidxBanner.SmallBannerStartApp(activity, layout, BACKUP_ADS, MAIN_ADS_BANNER, BACKUP_ADS_BANNER);
                break;
        }
    }

    /**
     * Only ADMOB, APPLOVIN-M and FACEBOOK request a medium native ad with the native ids. The
     * other six networks make the same small-banner call as BannerAds with the banner ids. For
     * example, with SELECT_ADS set to "UNITY" this calls SmallBannerUnity with MAIN_ADS_BANNER and
     * BACKUP_ADS_BANNER.
     */
    public static void NativeAds(Activity activity , RelativeLayout layout){ // NATIVE BACKUP
        switch (SELECT_ADS){
            case "IRON":
                DroidxBanner.SmallBannerIron(activity, layout, BACKUP_ADS, MAIN_ADS_BANNER, BACKUP_ADS_BANNER);
                break;
            case "GOOGLE-ADS":
                DroidxBanner.SmallBannerGoogleAds(activity, layout, BACKUP_ADS, MAIN_ADS_BANNER, BACKUP_ADS_BANNER);
                break;
            case "ADMOB":
                // The ADMOB native call adds the five keywords, as the ADMOB banner call does.
                DroidxNative.MediumNativeWhite(activity, layout, BACKUP_ADS, MAIN_ADS_NATIVE, BACKUP_ADS_NATIVE,HIGH_PAYING_KEYWORD1, HIGH_PAYING_KEYWORD2, HIGH_PAYING_KEYWORD3, HIGH_PAYING_KEYWORD4, HIGH_PAYING_KEYWORD5);
                break;
            case "UNITY":
                DroidxBanner.SmallBannerUnity(activity, layout, BACKUP_ADS, MAIN_ADS_BANNER, BACKUP_ADS_BANNER);
                break;
            case "APPLOVIN-M":
                DroidxNative.MediumNativeMax(activity, layout, BACKUP_ADS, MAIN_ADS_NATIVE, BACKUP_ADS_NATIVE);
                break;
            case "MOPUB":
                DroidxBanner.SmallBannerMopub(activity, layout, BACKUP_ADS, MAIN_ADS_BANNER, BACKUP_ADS_BANNER);
                break;
            case "FACEBOOK":
                DroidxNative.MediumNativeFan(activity, layout, BACKUP_ADS, MAIN_ADS_NATIVE, BACKUP_ADS_NATIVE);
                break;
            case "APPLOVIN-D":
                DroidxBanner.SmallBannerApplovinDis(activity, layout, BACKUP_ADS, MAIN_ADS_BANNER, BACKUP_ADS_BANNER);
                break;
            case "STARTAPP":
                DroidxBanner.SmallBannerStartApp(activity, layout, BACKUP_ADS, MAIN_ADS_BANNER, BACKUP_ADS_BANNER);
                break;
        }
    }

    /**
     * Passes the interstitial ids without INTERVAL, so any interval handling is left to the show
     * calls.
     */
    public static void LoadInterstitial(Activity activity)  { // INTERTITIAL

        switch (SELECT_ADS){
            case "IRON":
                DroidxIntertitial.LoadIntertitialIron(activity, BACKUP_ADS, MAIN_ADS_INTERTITIAL , BACKUP_ADS_INTERTITIAL);
                break;
            case "GOOGLE-ADS":
                DroidxIntertitial.LoadIntertitialGoogleAds(activity, BACKUP_ADS, MAIN_ADS_INTERTITIAL, BACKUP_ADS_INTERTITIAL);
                break;
            case "ADMOB":
                DroidxIntertitial.LoadIntertitialAdmob(activity, BACKUP_ADS, MAIN_ADS_INTERTITIAL, BACKUP_ADS_INTERTITIAL,HIGH_PAYING_KEYWORD1, HIGH_PAYING_KEYWORD2, HIGH_PAYING_KEYWORD3, HIGH_PAYING_KEYWORD4, HIGH_PAYING_KEYWORD5);
                break;
            case "UNITY":
                DroidxIntertitial.LoadIntertitialUnity(activity, BACKUP_ADS, MAIN_ADS_INTERTITIAL , BACKUP_ADS_INTERTITIAL);
                break;
            case "APPLOVIN-M":
                DroidxIntertitial.LoadIntertitialApplovinMax(activity, BACKUP_ADS, MAIN_ADS_INTERTITIAL , BACKUP_ADS_INTERTITIAL);
                break;
            case "MOPUB":
                DroidxIntertitial.LoadIntertitialMopub(activity, BACKUP_ADS, MAIN_ADS_INTERTITIAL , BACKUP_ADS_INTERTITIAL);
                break;
            case "FACEBOOK":
                DroidxIntertitial.LoadIntertitialFAN(activity, BACKUP_ADS, MAIN_ADS_INTERTITIAL , BACKUP_ADS_INTERTITIAL);
                break;
            case "APPLOVIN-D":
                DroidxIntertitial.LoadIntertitialApplovinDis(activity, BACKUP_ADS, MAIN_ADS_INTERTITIAL , BACKUP_ADS_INTERTITIAL);
                break;
            case "STARTAPP":
                DroidxIntertitial.LoadIntertitialStartApp(activity, BACKUP_ADS, MAIN_ADS_INTERTITIAL , BACKUP_ADS_INTERTITIAL);
                break;
        }

    }

    /**
     * Uses the same ids as LoadInterstitial for each network and adds INTERVAL as the fifth
     * argument.
     */
    public static void ShowInterstitial(Activity activity){ // SHOW INTERTITIAL

        switch (SELECT_ADS){
            case "IRON":
                DroidxIntertitial.ShowIntertitialIron(activity, BACKUP_ADS, MAIN_ADS_INTERTITIAL , BACKUP_ADS_INTERTITIAL, INTERVAL);
                break;
            case "GOOGLE-ADS":
                DroidxIntertitial.ShowIntertitialGoogleAds(activity, BACKUP_ADS, MAIN_ADS_INTERTITIAL, BACKUP_ADS_INTERTITIAL, INTERVAL);
                break;
            case "ADMOB":
                DroidxIntertitial.ShowIntertitialAdmob(activity, BACKUP_ADS, MAIN_ADS_INTERTITIAL, BACKUP_ADS_INTERTITIAL, INTERVAL,HIGH_PAYING_KEYWORD1, HIGH_PAYING_KEYWORD2, HIGH_PAYING_KEYWORD3, HIGH_PAYING_KEYWORD4, HIGH_PAYING_KEYWORD5);
                break;
            case "UNITY":
                DroidxIntertitial.ShowIntertitialUnity(activity, BACKUP_ADS, MAIN_ADS_INTERTITIAL , BACKUP_ADS_INTERTITIAL, INTERVAL);
                break;
            case "APPLOVIN-M":
                DroidxIntertitial.ShowIntertitialApplovinMax(activity, BACKUP_ADS, MAIN_ADS_INTERTITIAL , BACKUP_ADS_INTERTITIAL, INTERVAL);
                break;
            case "MOPUB":
                DroidxIntertitial.ShowIntertitialMopub(activity, BACKUP_ADS, MAIN_ADS_INTERTITIAL , BACKUP_ADS_INTERTITIAL, INTERVAL);
                break;
            case "FACEBOOK":
                DroidxIntertitial.ShowIntertitialFAN(activity, BACKUP_ADS, MAIN_ADS_INTERTITIAL , BACKUP_ADS_INTERTITIAL, INTERVAL);
                break;
            case "APPLOVIN-D":
                DroidxIntertitial.ShowIntertitialApplovinDis(activity, BACKUP_ADS, MAIN_ADS_INTERTITIAL , BACKUP_ADS_INTERTITIAL, INTERVAL);
                break;
            case "STARTAPP":
                DroidxIntertitial.ShowIntertitialSartApp(activity, BACKUP_ADS, MAIN_ADS_INTERTITIAL , BACKUP_ADS_INTERTITIAL, INTERVAL);
                break;
        }
    }

    /**
     * Uses the interstitial show methods, not a separate reward call. ADMOB and APPLOVIN-D get the
     * reward ids in the main and backup slots, and the other seven networks get the interstitial
     * ids. For example, with SELECT_ADS set to "IRON" this makes exactly the call that
     * ShowInterstitial makes.
     */
    public static void ShowReward(Activity activity){ // SHOW REWARD

        switch (SELECT_ADS){
            case "IRON":
                DroidxIntertitial.ShowIntertitialIron(activity, BACKUP_ADS, MAIN_ADS_INTERTITIAL , BACKUP_ADS_INTERTITIAL, INTERVAL);
                break;
            case "GOOGLE-ADS":
                DroidxIntertitial.ShowIntertitialGoogleAds(activity, BACKUP_ADS, MAIN_ADS_INTERTITIAL, BACKUP_ADS_INTERTITIAL, INTERVAL);
                break;
            case "ADMOB":
                // The reward ids take the place of the interstitial ids here, while the five
                // keywords are still passed.
                DroidxIntertitial.ShowIntertitialAdmob(activity, BACKUP_ADS, MAIN_ADS_REWARD, BACKUP_ADS_REWARD, INTERVAL,HIGH_PAYING_KEYWORD1, HIGH_PAYING_KEYWORD2, HIGH_PAYING_KEYWORD3, HIGH_PAYING_KEYWORD4, HIGH_PAYING_KEYWORD5);
                break;
            case "UNITY":
                DroidxIntertitial.ShowIntertitialUnity(activity, BACKUP_ADS, MAIN_ADS_INTERTITIAL , BACKUP_ADS_INTERTITIAL, INTERVAL);
                break;
            case "APPLOVIN-M":
                DroidxIntertitial.ShowIntertitialApplovinMax(activity, BACKUP_ADS, MAIN_ADS_INTERTITIAL , BACKUP_ADS_INTERTITIAL, INTERVAL);
                break;
            case "MOPUB":
                DroidxIntertitial.ShowIntertitialMopub(activity, BACKUP_ADS, MAIN_ADS_INTERTITIAL , BACKUP_ADS_INTERTITIAL, INTERVAL);
                break;
            case "FACEBOOK":
                DroidxIntertitial.ShowIntertitialFAN(activity, BACKUP_ADS, MAIN_ADS_INTERTITIAL , BACKUP_ADS_INTERTITIAL, INTERVAL);
                break;
            case "APPLOVIN-D":
                // This is the second of the two branches that use the reward ids, and it passes no
                // keywords.
                DroidxIntertitial.ShowIntertitialApplovinDis(activity, BACKUP_ADS, MAIN_ADS_REWARD , BACKUP_ADS_REWARD, INTERVAL);
                break;
            case "STARTAPP":
                DroidxIntertitial.ShowIntertitialSartApp(activity, BACKUP_ADS, MAIN_ADS_INTERTITIAL , BACKUP_ADS_INTERTITIAL, INTERVAL);
                break;
        }
    }
}
