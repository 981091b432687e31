/*
 * Immutable latitude and longitude pair carried as parcelable metadata; construction rejects
 * out-of-range values, and the parcel is written and read in latitude-then-longitude order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLonMetadata implements MetadataItem {

    public static final Parcelable.Creator<LatLonMetadata> CREATOR = new ParcelCreator(3);
    public final float latitude;
    public final float longitude;

    public LatLonMetadata(float latitude, float longitude) {
        // Accepts latitude from -90 to 90 and longitude from -180 to 180 inclusive; for example,
        // latitude 90.5 fails the check.
        AccountEditorBinder.checkArgument("Invalid latitude or longitude", latitude >= -90.0f && latitude <= 90.0f && longitude >= -180.0f && longitude <= 180.0f);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public Database a() {
        return null;
    }

    @Override
    public void b(MetadataBuilder builder) {
    }

    @Override
    public byte[] c() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || LatLonMetadata.class != obj.getClass()) {
            return false;
        }
        LatLonMetadata latLonMetadata = (LatLonMetadata) obj;
        return this.latitude == latLonMetadata.latitude && this.longitude == latLonMetadata.longitude;
    }

    @Override
    public int hashCode() {
        // Computes (527 + hash(latitude)) * 31 + hash(longitude), so swapping the two values
        // changes the hash.
        return Float.valueOf(this.longitude).hashCode() + ((Float.valueOf(this.latitude).hashCode() + 527) * 31);
    }

    public String toString() {
        return "xyz: latitude=" + this.latitude + ", longitude=" + this.longitude;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.latitude);
        dest.writeFloat(this.longitude);
    }

    /**
     * Reads the floats in the order writeToParcel wrote them.
     */
    public LatLonMetadata(Parcel in) {
        this.latitude = in.readFloat();
        this.longitude = in.readFloat();
    }

}
