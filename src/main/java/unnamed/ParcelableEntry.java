/*
 * Immutable value of two ints and four nullable strings that can be carried in a Parcel.
 * writeToParcel and the Parcel constructor use the same field order: groupId, index, tag, label,
 * mimeType, codecs. equals and hashCode both cover all six fields and treat null strings
 * consistently, so equal entries hash alike.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class ParcelableEntry implements Parcelable {
    /**
     * Android reads this static CREATOR field when recreating entries from a Parcel.
     */
    public static final Parcelable.Creator<ParcelableEntry> CREATOR = new ParcelCreators(18);
    public final String codecs;
    public final int groupId;
    public final String label;
    public final String mimeType;
    public final int index;
    public final String tag;

    public ParcelableEntry(int i, int i2, String str, String str2, String str3, String str4) {
        this.groupId = i;
        this.index = i2;
        this.tag = str;
        this.label = str2;
        this.mimeType = str3;
        this.codecs = str4;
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
        if (obj == null) {
            return false;
        }
        // Compares exact classes rather than using instanceof; since the class is final, the
        // result is the same.
        Class cls = obj.getClass();
        Class cls2 = ParcelableEntry.class;
        if (cls2 == cls) {
            ParcelableEntry other = (ParcelableEntry) obj;
            // TextUtils.equals treats two nulls as equal, matching how hashCode maps a null string
            // to 0.
            if (this.groupId == other.groupId && this.index == other.index && TextUtils.equals(this.tag, other.tag) && TextUtils.equals(this.label, other.label) && TextUtils.equals(this.mimeType, other.mimeType) && TextUtils.equals(this.codecs, other.codecs)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds fields with multiplier 31 in declaration order. Example: groupId 1, index 2 and
        // all strings null give i = 33, then 1023 * 31 = 31713, then 983103, and finally 30476193.
        int i = (this.groupId * 31) + this.index;
        String str = this.tag;
        int hashCode = 0;
        int hashCode2 = ((i * 31) + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.label;
        int hashCode3 = ((hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31) + (this.mimeType != null ? this.mimeType.hashCode() : 0);
        String str3 = this.codecs;
        if (str3 != null) {
            hashCode = str3.hashCode();
        }
        return (hashCode3 * 31) + hashCode;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // This order must match the Parcel constructor exactly; reordering either side assigns
        // values to the wrong fields.
        parcel.writeInt(this.groupId);
        parcel.writeInt(this.index);
        parcel.writeString(this.tag);
        parcel.writeString(this.label);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.codecs);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; strings may come back null.
     */
    public ParcelableEntry(Parcel parcel) {
        this.groupId = parcel.readInt();
        this.index = parcel.readInt();
        this.tag = parcel.readString();
        this.label = parcel.readString();
        this.mimeType = parcel.readString();
        this.codecs = parcel.readString();
    }
}
