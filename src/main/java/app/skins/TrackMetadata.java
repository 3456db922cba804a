/*
 * An ExoPlayer metadata entry holding a group id, a title and a list of ResourceEntry items, so it
 * can travel with media metadata as a Parcelable. On both construction paths the list is copied
 * and made read-only, so it cannot be changed afterwards. equals and hashCode cover all three
 * fields, and the list comparison uses ResourceEntry.equals element by element. When parceled, the
 * element count is written before the elements so the reader knows how many to rebuild.
 */
package app.skins;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TrackMetadata implements Metadata.Entry {
    public static final Parcelable.Creator<TrackMetadata> CREATOR = new Parcelable.Creator<TrackMetadata>() {
        public TrackMetadata createFromParcel(Parcel in) { return new TrackMetadata(in); }
        public TrackMetadata[] newArray(int size) { return new TrackMetadata[size]; }
    };
    public final String groupId;
    public final String title;
    public final List formats;

    public TrackMetadata(String groupId, String title, List formats) {
        this.groupId = groupId;
        this.title = title;
        // Because the list is copied first, later edits to the caller's list never reach this
        // entry; a null argument throws NullPointerException here.
        this.formats = Collections.unmodifiableList(new ArrayList(formats));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj == null || TrackMetadata.class != obj.getClass()) {
                return false;
            }
            TrackMetadata other = (TrackMetadata) obj;
            return !TextUtils.equals(this.groupId, other.groupId) || !TextUtils.equals(this.title, other.title) || !this.formats.equals(other.formats) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        int groupIdHash = (this.groupId != null ? this.groupId.hashCode() : 0) * 31;
        int titleHash = (groupIdHash + (this.title != null ? this.title.hashCode() : 0)) * 31;
        return titleHash + this.formats.hashCode();
    }

    @Override
    public String toString() {
        String details;
        if (this.groupId != null) {
            // size the builder from both strings before appending them
            int groupIdLength = String.valueOf(this.groupId).length() + 5;
            int capacity = String.valueOf(this.title).length() + groupIdLength;
            details = new StringBuilder(capacity).append(" [").append(this.groupId).append(", ").append(this.title).append("]").toString();
        } else {
            details = "";
        }

        String suffix = String.valueOf(details);
        // Example: groupId "g1" and title "Main" give "HlsTrackMetadataEntry [g1, Main]"; a null
        // groupId leaves only the prefix.
        return suffix.length() != 0 ? "HlsTrackMetadataEntry".concat(suffix) : new String("HlsTrackMetadataEntry");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.groupId);
        parcel.writeString(this.title);
        List formats = this.formats;
        int size = formats.size();
        parcel.writeInt(size);

        for (int i = 0; i < size; ++i) {
            // Each element is cast to Parcelable, so a list holding any other type fails here with
            // ClassCastException.
            parcel.writeParcelable((Parcelable) formats.get(i), 0);
        }

    }


    public TrackMetadata(Parcel parcel) {
        this.groupId = parcel.readString();
        this.title = parcel.readString();
        int formatCount = parcel.readInt();
        ArrayList formats = new ArrayList(formatCount);

        for (int i = 0; i < formatCount; ++i) {
            // Elements are read with ResourceEntry's class loader and cast to it, so a round trip
            // works only for lists of ResourceEntry.
            Parcelable format = parcel.readParcelable(ResourceEntry.class.getClassLoader());
            formats.add((ResourceEntry) format);
        }

        this.formats = Collections.unmodifiableList(formats);
    }


}
