/*
 * Three-part version number that travels in a Parcel as three ints and orders by major, then
 * minor, then patch. Equality and the hash use the same three parts, and toString joins them with
 * dots.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class Version implements Comparable, Parcelable {
    public static final Parcelable.Creator<Version> CREATOR = new ParcelCreator(22);

    public final int major;
    public final int minor;
    public final int patch;

    static {
        Constants.fieldKey(0);
        Constants.fieldKey(1);
        Constants.fieldKey(2);
    }

    /**
     * Reads in the order writeToParcel writes: major, minor, patch.
     */
    public Version(Parcel parcel) {
        this.major = parcel.readInt();
        this.minor = parcel.readInt();
        this.patch = parcel.readInt();
    }

    @Override
    public final int compareTo(Object obj) {
        Version version = (Version) obj;
        // The differences decide the order. Comparing 1.2.3 with 1.4.0 gives 0 for major, then 2 −
        // 4 = −2, so 1.2.3 sorts first.
        int i = this.major - version.major;
        if (i == 0) {
            int i2 = this.minor - version.minor;
            if (i2 == 0) {
                return this.patch - version.patch;
            }
            return i2;
        }
        return i;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // null and objects of any other class are never equal to a Version.
        if (obj == null || Version.class != obj.getClass()) {
            return false;
        }
        Version version = (Version) obj;
        if (this.major == version.major && this.minor == version.minor && this.patch == version.patch) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For 1.2.3 the hash is (1·31 + 2)·31 + 3 = 1026.
        return (((this.major * 31) + this.minor) * 31) + this.patch;
    }

    @Override
    public final String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.major);
        parcel.writeInt(this.minor);
        parcel.writeInt(this.patch);
    }
}
