/*
 * Parcelable value holding a private command's identifier, its payload bytes and a PTS adjustment.
 * writeToParcel and the Parcel constructor must keep the same field order (ptsAdjustment,
 * identifier, then payload), or the reads will misalign.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PrivateCommandSegment extends BaseParcelable {
    public static final Parcelable.Creator<PrivateCommandSegment> CREATOR = new ParcelCreator(11);
    public final long identifier;
    public final byte[] payload;
    public final long ptsAdjustment;

    public PrivateCommandSegment(long identifier, byte[] payload, long ptsAdjustment) {
        this.ptsAdjustment = ptsAdjustment;
        this.identifier = identifier;
        this.payload = payload;
    }

    public PrivateCommandSegment(Parcel parcel) {
        this.ptsAdjustment = parcel.readLong();
        this.identifier = parcel.readLong();
        byte[] createByteArray = parcel.createByteArray();
        int sdkInt = Constants.SDK_INT;
        this.payload = createByteArray;
    }

    @Override
    public final String toString() {
        // The payload bytes are left out of this text.
        return "SCTE-35 PrivateCommand { ptsAdjustment=" + this.ptsAdjustment + ", identifier= " + this.identifier + " }";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.ptsAdjustment);
        parcel.writeLong(this.identifier);
        parcel.writeByteArray(this.payload);
    }
}
