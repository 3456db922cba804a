/*
 * Stores the is_topics_ad_personalization_allowed map value into shared settings, but only when
 * the Boolean behind AdsFlags.topicsPersonalizationEnabled from zzba.zzc() is true and the map is
 * non-empty.
 */
package app.ads.sdk;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

import java.util.HashMap;

public final class TopicsPersonalizationHandler implements MapConsumer {
    @Override
    public final void accept(HashMap args) {
        if (((Boolean) zzba.zzc().get(AdsFlags.topicsPersonalizationEnabled)).booleanValue() && !args.isEmpty()) {
            String value = (String) args.get("is_topics_ad_personalization_allowed");
            if (!TextUtils.isEmpty(value)) {
                // parseBoolean yields true only for "true" in any letter case, so any other
                // non-empty text stores false.
                boolean parsed = Boolean.parseBoolean(value);
                zzt.zzo().getSharedSettings().zzI(parsed);
            }
        }
    }
}
