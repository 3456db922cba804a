/*
 * Carries a behavior's hidden, draggable, state, offset and settling values through a Parcel for
 * saved instance state. The constructor reads the fields after the superclass state in exactly the
 * order writeToParcel writes them, so any new field must go at the same spot in both.
 */
package app.behavior;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SwipeBehaviorSavedState extends AbsSavedState {
    /**
     * The ClassLoaderCreator lets the platform pass a loader for the nested super state; the plain
     * overload passes null.
     */
    public static final Parcelable.Creator<SwipeBehaviorSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<SwipeBehaviorSavedState>() {
                public SwipeBehaviorSavedState createFromParcel(Parcel in, ClassLoader loader) {
                    return new SwipeBehaviorSavedState(in, loader);
                }

                public SwipeBehaviorSavedState createFromParcel(Parcel in) {
                    return new SwipeBehaviorSavedState(in, null);
                }

                public SwipeBehaviorSavedState[] newArray(int size) {
                    return new SwipeBehaviorSavedState[size];
                }
            };

    public boolean hidden;

    public boolean draggable;

    public int state;
    public float offset;

    public boolean settling;

    public SwipeBehaviorSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Booleans travel as single bytes, and any nonzero byte reads back as true.
        this.hidden = parcel.readByte() != 0;
        this.draggable = parcel.readByte() != 0;
        this.state = parcel.readInt();
        this.offset = parcel.readFloat();
        this.settling = parcel.readByte() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getSuperState(), flags);
        parcel.writeByte(this.hidden ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.draggable ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.state);
        parcel.writeFloat(this.offset);
        parcel.writeByte(this.settling ? (byte) 1 : (byte) 0);
    }
}
