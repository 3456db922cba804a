/*
 * Handles Unity Ads banner events for a UnityManager. A load hands display to
 * UnityManager.showBanner. A failure destroys the current banner, shows the placeholder instead of
 * the ad container and asks the manager to load a fallback for the same placement. Click,
 * leave-application and shown events do nothing.
 */
package app.ads.networks;

import android.view.View;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

public final class UnityBannerListener implements BannerView.IListener
{
    public final UnityManager owner;
    /**
     * Kept so the failure path can pass the same placement to loadFallback.
     */
    public final String placementId;

    public UnityBannerListener(UnityManager owner, String placementId)
    {
        this.owner = owner;
        this.placementId = placementId;
    }

    @Override
    public void onBannerLoaded(BannerView bannerView)
    {
        try
        {
            // Display failures are ignored.
            UnityManager.showBanner(owner);
        } catch (Exception unused)
        {
        }
    }

    @Override
    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo)
    {
        // On failure the banner is destroyed, the placeholder shown, and a fallback load started
        // for the same placement.
        BannerView banner = owner.bannerView;
        // When the manager holds no banner, only the destroy step is skipped; the placeholder swap
        // and fallback load still run.
        if (banner != null)
        {
            banner.destroy();
        }

        owner.placeholderLayout.setVisibility(View.VISIBLE);
        owner.adContainer.setVisibility(View.GONE);

        owner.loadFallback(placementId);

    }

    @Override
    public void onBannerClick(BannerView bannerView)
    {
    }

    @Override
    public void onBannerLeftApplication(BannerView bannerView)
    {
    }

    @Override
    public void onBannerShown(BannerView bannerView)
    {
    }
}
