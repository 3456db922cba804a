/*
 * Decoder exception for a codec failure tied to an output surface; it passes the
 * IllegalStateException and codec info to MediaCodecDecoderException and does not store the
 * surface.
 */
package app.ads.sdk;

import android.view.Surface;

import com.google.android.exoplayer2.mediacodec.MediaCodecDecoderException;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;

public final class SurfaceException extends MediaCodecDecoderException {
    public SurfaceException(IllegalStateException illegalStateException, MediaCodecInfo codecInfo, Surface surface) {
        super(illegalStateException, codecInfo);
        System.identityHashCode(surface);
        if (surface != null) {
            surface.isValid();
        }
    }
}
