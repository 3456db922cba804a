/*
 * Immutable ID3 picture frame under the APIC id, holding a MIME type, a description, a picture
 * type and the raw image bytes. It travels through a Parcel, hands its type and bytes to a
 * MetadataVisitor, and compares by value including the array contents.
 */
package app.ads.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ApicFrame extends Id3Frame {

  public final String mimeType;
  public final String description;
  public final int pictureType;
  public final byte[] pictureData;

  public ApicFrame(
      final String mimeType,
      final String description,
      final int pictureType,
      final byte[] pictureData) {
    super("APIC");
    this.mimeType = mimeType;
    this.description = description;
    this.pictureType = pictureType;
    this.pictureData = pictureData;
  }

  /**
   * Reads fields in the same order writeToParcel writes them; changing one order without the other
   * misreads every later field.
   */
  public ApicFrame(final Parcel in) {
    super("APIC");
    final String readMimeType = in.readString();
    int sdkInt = Util.SDK_INT;
    mimeType = readMimeType;
    description = in.readString();
    pictureType = in.readInt();
    pictureData = in.createByteArray();
  }

  @Override
  public void renderPicture(final MetadataVisitor builder) {
    builder.setPicture(pictureType, pictureData);
  }

  @Override
  public String toString() {
    return id + ": mimeType=" + mimeType + ", description=" + description;
  }

  /**
   * Equal only for the same concrete class with matching type, null-tolerant strings and
   * byte-for-byte picture data.
   */
  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    final ApicFrame other = (ApicFrame) obj;
    return pictureType == other.pictureType
        && Util.areEqual(mimeType, other.mimeType)
        && Util.areEqual(description, other.description)
        && Arrays.equals(pictureData, other.pictureData);
  }

  /**
   * Mixes the same four fields as equals, so equal frames get equal hashes; e.g. type 3 with null
   * strings gives 15789230 plus the array's hash, and a null array adds 0.
   */
  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + pictureType;
    result = 31 * result + (mimeType != null ? mimeType.hashCode() : 0);
    result = (31 * result) + (description != null ? description.hashCode() : 0);
    result = (31 * result) + Arrays.hashCode(pictureData);
    return result;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    dest.writeString(mimeType);
    dest.writeString(description);
    dest.writeInt(pictureType);
    dest.writeByteArray(pictureData);
  }

  public static final Parcelable.Creator<ApicFrame> CREATOR = new IndexedCreator(6);
}
