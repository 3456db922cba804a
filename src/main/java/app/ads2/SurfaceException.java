package app.ads2;

import android.view.Surface;

/**
 * Wraps a codec failure; the surface may be null and is only used after a null check.
 */
public final class SurfaceException extends CodecFailureException {
    public SurfaceException(IllegalStateException illegalStateException, CodecInfo codecInfo, Surface surface) {
        super(illegalStateException, codecInfo);
        System.identityHashCode(surface);
        if (surface != null) {
            surface.isValid();
        }
    }
}
