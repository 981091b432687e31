/*
 * Saves a view's state along with the state of its parent, and restores both through a Parcel.
 * EMPTY_STATE stands for "no parent state". The Parcel constructor turns a null read into that
 * marker. The Parcelable constructor turns the marker back into null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbsSavedState implements Parcelable {

    public static final EmptyState EMPTY_STATE = new EmptyState();

    public static final Parcelable.Creator<AbsSavedState> CREATOR = new SavedStateCreator(0);

    public final Parcelable superState;

    @Override
    public final int describeContents() {
        return 0;
    }

    public AbsSavedState(Parcel parcel, ClassLoader classLoader) {
        Parcelable parcelable = parcel.readParcelable(classLoader);

        this.superState = parcelable == null ? EMPTY_STATE : parcelable;
    }

    public AbsSavedState(Parcelable parcelable) {
        if (parcelable == null) {
            // A null parent state is not accepted: if fail returns, throw null ends the call with
            // a NullPointerException.
            Logger2.fail("superState must not be null");
            throw null;
        }

        this.superState = parcelable == EMPTY_STATE ? null : parcelable;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
    }

    public AbsSavedState() {
        this.superState = null;
    }
}
