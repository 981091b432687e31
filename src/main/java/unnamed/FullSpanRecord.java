/*
 * Holds one full-span item (position, gap direction, unwanted-gap flag and per-span gaps) and
 * writes it into a Parcel in that field order; CREATOR is a ParcelCreator built with 20.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class FullSpanRecord implements Parcelable {
    public static final Parcelable.Creator<FullSpanRecord> CREATOR = new ParcelCreator(20);
    public int position;
    public int gapDir;
    public boolean hasUnwantedGapAfter;
    public int[] gapPerSpan;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "FullSpanItem{mPosition=" + this.position + ", mGapDir=" + this.gapDir + ", mHasUnwantedGapAfter=" + this.hasUnwantedGapAfter + ", mGapPerSpan=" + Arrays.toString(this.gapPerSpan) + '}';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.position);
        parcel.writeInt(this.gapDir);
        // The boolean is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(this.hasUnwantedGapAfter ? 1 : 0);
        // A null or empty gapPerSpan writes only a count of 0, so both cases look the same in the
        // parcel; otherwise the count comes before the array, e.g. [4, 2] writes 2 and then the
        // array.
        if (this.gapPerSpan == null || this.gapPerSpan.length <= 0) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(this.gapPerSpan.length);
        parcel.writeIntArray(this.gapPerSpan);
    }
}
