/*
 * Parcelable value that holds two version numbers, a revision and two strings. writeToParcel
 * writes them as numbered fields 1 to 5 between beginObject and endObject. Revision is written
 * last, as field 5, even though the constructor takes it third.
 */
package app.ads.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;

public final class VersionInfo extends ParcelableBase {
    public static final Parcelable.Creator<VersionInfo> CREATOR = new ParcelCreator(19);
    public final int major;
    public final int minor;
    public final String title;
    public final String description;
    public final int revision;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header returned here must be passed to endObject so it can close the object after
        // all fields are written.
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.major);
        ParcelWriter.writeInt(parcel, 2, this.minor);
        ParcelWriter.writeString(parcel, 3, this.title);
        ParcelWriter.writeString(parcel, 4, this.description);
        ParcelWriter.writeInt(parcel, 5, this.revision);
        ParcelWriter.endObject(parcel, header);
    }

    public VersionInfo(int major, int minor, int revision, String title, String description) {
        this.major = major;
        this.minor = minor;
        this.title = title;
        this.description = description;
        this.revision = revision;
    }
}
