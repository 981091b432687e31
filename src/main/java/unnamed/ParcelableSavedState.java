/*
 * Saved state that appends one extra Parcelable after the superclass's data. The Parcel
 * constructor reads that value after super has consumed its part, matching the order in
 * writeToParcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ParcelableSavedState> CREATOR = new SavedStateCreators(2);
    public Parcelable parcelableState;

    public ParcelableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            // When no loader is supplied, RecyclerViewHelper's class loader is used so the nested
            // Parcelable's class can still be resolved.
            classLoader = RecyclerViewHelper.class.getClassLoader();
        }
        this.parcelableState = parcel.readParcelable(classLoader);
    }

    @Override // unnamed.AbsSavedState
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.parcelableState, 0);
    }

    /**
     * parcelableState stays null until the caller assigns it.
     */
    public ParcelableSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
