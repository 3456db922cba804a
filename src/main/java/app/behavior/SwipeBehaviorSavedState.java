package app.behavior;

import android.os.Parcel;
import android.os.Parcelable;

import app.navdrawer.ParcelableCreatorFactory;
import savedstate.SavedStateBase;

/**
 * Saved swipe state. The write order in writeToParcel must match the read order in the Parcel
 * constructor, or every later field reads shifted bytes.
 */
public final class SwipeBehaviorSavedState extends SavedStateBase {
    public static final Parcelable.Creator<SwipeBehaviorSavedState> CREATOR = new ParcelableCreatorFactory(6);

    public boolean hidden;

    public boolean draggable;

    public int state;
    public float offset;

    public boolean settling;

    public SwipeBehaviorSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        this.hidden = parcel.readByte() != 0;
        this.draggable = parcel.readByte() != 0;
        this.state = parcel.readInt();
        this.offset = parcel.readFloat();
        this.settling = parcel.readByte() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
        parcel.writeByte(this.hidden ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.draggable ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.state);
        parcel.writeFloat(this.offset);
        parcel.writeByte(this.settling ? (byte) 1 : (byte) 0);
    }
}
