/*
 * Reads the elevation overlay settings and the surface color from the context's theme once, in the
 * constructor, and keeps them with the display density in final fields.
 */
package app.elevation;

import android.content.Context;

import com.valsarel.freeskins.robuxclothes.R;

import app.ads.sdk.AttributeUtils;

import theme.ThemeColors;

public final class ElevationOverlayHelper {

    /**
     * Math.round of 5.1000000000000005 gives 5, so this constant is 5.
     */
    public static final int ROUNDED_SCALE = (int) Math.round(5.1000000000000005);
    public final boolean elevationEnabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayHelper(Context context) {
        // Each theme lookup passes false or 0 as its last argument.
        this.elevationEnabled = AttributeUtils.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = ThemeColors.resolveColor(context, R.attr.elevationOverlayColor, 0);
        this.accentColor = ThemeColors.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = ThemeColors.resolveColor(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
