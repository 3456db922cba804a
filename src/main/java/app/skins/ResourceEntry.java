/*
 * Immutable record of two ints and four strings that can be passed between components as a
 * Parcelable. equals and hashCode use all six fields and treat null strings as matching each
 * other, so equal entries hash alike. The Parcel constructor reads the fields back in the same
 * order writeToParcel writes them; changing one order without the other corrupts every read.
 */
package app.skins;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class ResourceEntry implements Parcelable {
    /**
     * Android rebuilds entries through this creator, which hands each Parcel to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ResourceEntry> CREATOR = new Parcelable.Creator<ResourceEntry>() {
        public ResourceEntry createFromParcel(Parcel in) { return new ResourceEntry(in); }
        public ResourceEntry[] newArray(int size) { return new ResourceEntry[size]; }
    };

    public final int id;
    public final int version;
    public final String url;
    public final String name;
    public final String path;
    public final String checksum;

    public ResourceEntry(int id, int version, String url, String name, String path, String checksum) {
        this.id = id;
        this.version = version;
        this.url = url;
        this.name = name;
        this.path = path;
        this.checksum = checksum;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null || ResourceEntry.class != obj.getClass()) {
                return false;
            }
            ResourceEntry other = (ResourceEntry) obj;
            // TextUtils.equals counts two nulls as equal, so entries with the same missing strings
            // still match.
            if (this.id != other.id || this.version != other.version || !TextUtils.equals(this.url, other.url) || !TextUtils.equals(this.name, other.name) || !TextUtils.equals(this.path, other.path) || !TextUtils.equals(this.checksum, other.checksum)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31. For id 1 and version 2 this gives (31 + 2) * 31 = 1023, and
        // a null url then gives 1023 * 31 = 31713. Int overflow simply wraps.
        int idVersionHash = (this.id * 31 + this.version) * 31;
        int urlHash = (idVersionHash + (this.url != null ? this.url.hashCode() : 0)) * 31;
        int nameHash = (urlHash + (this.name != null ? this.name.hashCode() : 0)) * 31;
        int pathHash = (nameHash + (this.path != null ? this.path.hashCode() : 0)) * 31;
        return pathHash + (this.checksum != null ? this.checksum.hashCode() : 0);
    }

    @Override
    public int describeContents() {
        // Nothing written needs file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.id);
        parcel.writeInt(this.version);
        parcel.writeString(this.url);
        parcel.writeString(this.name);
        parcel.writeString(this.path);
        parcel.writeString(this.checksum);
    }


    public ResourceEntry(Parcel parcel) {
        this.id = parcel.readInt();
        this.version = parcel.readInt();
        this.url = parcel.readString();
        this.name = parcel.readString();
        this.path = parcel.readString();
        this.checksum = parcel.readString();
    }


}
