/*
 * Value object for XChaCha20-Poly1305 parameters identified only by a variant; equality and the
 * default-variant check compare the variant by reference, and the hash also mixes in the class.
 */
package app.ads.sdk;

import java.util.Objects;

public final class XChaCha20Parameters extends CipherParameters {
    public final XChaChaVariant variant;

    @Override
    public final int hashCode() {
        return Objects.hash(XChaCha20Parameters.class, this.variant);
    }

    @Override
    public final boolean hasNonDefaultVariant() {
        XChaChaVariant defaultVariant = XChaChaVariant.DEFAULT;
        return this.variant != defaultVariant;
    }

    @Override
    public final String toString() {
        // Uses the variant's name field, e.g. name X gives "XChaCha20Poly1305 Parameters (variant:
        // X)"; a null variant would throw here.
        return text.Strings.concat("XChaCha20Poly1305 Parameters (variant: ", this.variant.name, ")");
    }

    public XChaCha20Parameters(XChaChaVariant variant) {
        this.variant = variant;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof XChaCha20Parameters)) {
            return false;
        }
        return ((XChaCha20Parameters) other).variant == this.variant;
    }
}
