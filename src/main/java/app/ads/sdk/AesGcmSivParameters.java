/*
 * Value object describing AES-GCM-SIV parameters by a key size in bytes and a variant; equality,
 * hashing and the default-variant check use only those two fields.
 */
package app.ads.sdk;

import java.util.Objects;

public final class AesGcmSivParameters extends CipherParameters {
    public final int keySize;
    public final GcmSivVariant variant;

    @Override
    public final int hashCode() {
        // The class object is mixed into the hash, so equal field values in another parameter
        // class give a different input to the hash.
        return Objects.hash(AesGcmSivParameters.class, Integer.valueOf(this.keySize), this.variant);
    }

    @Override
    public final boolean hasNonDefaultVariant() {
        GcmSivVariant defaultVariant = GcmSivVariant.DEFAULT;
        // The variant is compared by reference, as in equals below.
        return this.variant != defaultVariant;
    }

    @Override
    public final String toString() {
        String variantText = String.valueOf(this.variant);
        return BuilderText.finish(new StringBuilder("AesGcmSiv Parameters (variant: ").append(variantText).append(", "), this.keySize, "-byte key)");
    }

    public AesGcmSivParameters(int keySize, GcmSivVariant variant) {
        this.keySize = keySize;
        this.variant = variant;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof AesGcmSivParameters)) {
            return false;
        }
        AesGcmSivParameters parameters = (AesGcmSivParameters) other;
        // Both fields must match, e.g. a 16-byte and a 32-byte key with the same variant are
        // unequal.
        return parameters.keySize == this.keySize && parameters.variant == this.variant;
    }
}
