/*
 * Key of four final fields, a tag, an offset, a length and a byte array, whose equals compares the
 * three ints and the full array contents and whose hashCode folds them with multiplier 31.
 */
package app.ads.sdk;

import java.util.Arrays;

public final class CacheKey {
    public final int tag;
    public final byte[] payload;
    public final int offset;
    public final int length;

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        CacheKey key = (CacheKey) other;
        return this.tag == key.tag && this.offset == key.offset && this.length == key.length && Arrays.equals(this.payload, key.payload);
    }

    public CacheKey(int tag, int offset, int length, byte[] payload) {
        this.tag = tag;
        this.payload = payload;
        this.offset = offset;
        this.length = length;
    }

    /**
     * Example: with array hash h, tag 2, offset 0 and length 4, the result is ((h + 62) * 31 + 0)
     * * 31 + 4.
     */
    @Override // java.lang.Object
    public final int hashCode() {
        return ((((Arrays.hashCode(this.payload) + (this.tag * 31)) * 31) + this.offset) * 31) + this.length;
    }
}
