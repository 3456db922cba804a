/*
 * Named sink that takes buffers with a crypto configuration, a duration and a completion callback,
 * and can be released.
 */
package app.ads.sdk;

import java.nio.ByteBuffer;

public interface BufferSink {
    String getName();

    void write(CryptoConfig cryptoManager, ByteBuffer buffer, long durationMs, WriteCallback callback);

    void release();
}
