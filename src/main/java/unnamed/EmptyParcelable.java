/*
 * Parcelable that writes nothing to the parcel; its CREATOR is a ParcelCreator built with argument
 * 18.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyParcelable extends BaseParcelable {
public static final Parcelable.Creator<EmptyParcelable> CREATOR = new ParcelCreator(18);

@Override
public final void writeToParcel(Parcel dest, int flags) {}

}
