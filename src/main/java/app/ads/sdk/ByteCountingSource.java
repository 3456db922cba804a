/*
 * Wraps another StreamSource and forwards every call to it, while keeping a running total of bytes
 * read and the URI last reported by the upstream.
 */
package app.ads.sdk;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

// Forwards to an upstream source and counts the bytes read through it.
public final class ByteCountingSource implements StreamSource {
    public final StreamSource upstream;
    /**
     * Grows across opens and nothing here resets it, so it totals every read over this object's
     * life.
     */
    public long bytesRead;
    public Uri uri;

    public ByteCountingSource(StreamSource upstream) {
        this.upstream = upstream;
        this.uri = Uri.EMPTY;
        Collections.emptyMap();
    }

    @Override
    public final long open(StreamSpec spec) throws IOException {
        this.uri = spec.uri;
        Collections.emptyMap();
        long length = this.upstream.open(spec);
        // After opening, the stored URI comes from upstream rather than spec.uri, and a null there
        // throws NullPointerException.
        Uri current = this.getUri();
        Objects.requireNonNull(current);
        this.uri = current;
        this.getResponseHeaders();
        return length;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int count = this.upstream.read(buffer, offset, length);
        // -1 marks end of input and must not be added; for example, reads of 100 then -1 leave
        // bytesRead at 100.
        if (count != -1) {
            this.bytesRead += (long) count;
        }
        return count;
    }

    @Override
    public final void addObserver(TransferObserver observer) {
        Objects.requireNonNull(observer);
        this.upstream.addObserver(observer);
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final void close() throws IOException {
        this.upstream.close();
    }
}
