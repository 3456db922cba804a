/*
 * AdErrorBase subclass whose errors always report the domain "GMA". Its static factories build
 * load and show errors from an AdInfo's placement id and query id.
 */
package app.ads;

import scar.AdInfo;

public final class AdLoadError extends AdErrorBase {
    public AdLoadError(Object... errorArguments){
        // With no description given, the error carries a null description and the SCAR_NOT_PRESENT
        // category.
        super(AdErrorCode.SCAR_NOT_PRESENT, null, errorArguments);
    }

    public AdLoadError(AdErrorCode code, String description, Object... errorArguments) {
        super(code, description, errorArguments);
    }

    public static AdLoadError notLoadedError(AdInfo adInfo) {
        String desc= String.format("Cannot show ad that is not loaded for placement %s", adInfo.placementId);
        // The formatted message is used twice: as the description, and as the last error argument
        // after the placement id and query id.
        return new AdLoadError(
                AdErrorCode.AD_NOT_LOADED_ERROR,
                desc,
                adInfo.placementId,
                adInfo.queryId,
                desc);
    }

    /**
     * @return SCAR Show Ad Error when metadata w/ query info is not found.
     */
    public static AdLoadError missingQueryInfoError(AdInfo adInfo) {
        String desc = String.format("Missing queryInfoMetadata for ad %s", adInfo.placementId);
        return new AdLoadError(
                AdErrorCode.QUERY_NOT_FOUND_ERROR,
                desc,
                adInfo.placementId,
                adInfo.queryId,
                desc);
    }

    /**
     * @return Error domain description
     */
    @Override
    public String getDomain() {
        return "GMA";
    }
}
