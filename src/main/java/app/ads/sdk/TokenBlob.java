/*
 * ID3 frame that carries an id and a raw byte payload. It goes into a Parcel as the id string
 * followed by the byte array, and the Parcel constructor reads them back in that order. Equality
 * and hashing use the id and the byte contents, not array identity.
 */
package app.ads.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;

import java.util.Arrays;

/** A frame holding an id and a binary payload. */
public final class TokenBlob extends Id3Frame {

    public static final Parcelable.Creator<TokenBlob> CREATOR =
            new Parcelable.Creator<TokenBlob>() {
                public TokenBlob createFromParcel(Parcel in) { return new TokenBlob(in); }
                public TokenBlob[] newArray(int size) { return new TokenBlob[size]; }
            };

    public final byte[] data;

    public TokenBlob(String id, byte[] data) {
        super(id);
        this.data = data;
    }

    /**
     * Reads in the order writeToParcel writes, id first and then bytes; swapping either side would
     * misread the parcel.
     */
    public TokenBlob(Parcel in) {
        super(in.readString());
        this.data = in.createByteArray();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same runtime class, so an object of any other type is never equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TokenBlob other = (TokenBlob) obj;
        // Arrays.equals compares contents, so two blobs whose separate arrays hold the same bytes
        // are equal.
        return (super.id.equals(other.id)) && Arrays.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        // Combines the id hash and the content hash of the bytes as 31 * (31 * 17 + idHash) +
        // dataHash, consistent with equals.
        int result = 17;
        result = 31 * result + super.id.hashCode();
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(super.id);
        dest.writeByteArray(data);
    }
}
