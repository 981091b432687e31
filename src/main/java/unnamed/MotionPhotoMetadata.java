/*
 * Holds five long values, positions, sizes and a presentation timestamp for the photo and video
 * parts of a motion photo, as parcelable metadata. Equality compares all five fields, hashing
 * folds the same five, and parcel writing and reading use one fixed field order that both sides
 * must keep. No range checks are applied, so any long is stored as given.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MotionPhotoMetadata implements MetadataItem {

    public static final Parcelable.Creator<MotionPhotoMetadata> CREATOR = new ParcelCreator(2);
    public final long photoPresentationTimestampUs;
    public final long photoSize;
    public final long photoStartPosition;
    public final long videoSize;
    public final long videoStartPosition;

    /**
     * The argument order matches the parcel order: photo start, photo size, timestamp, video
     * start, video size.
     */
    public MotionPhotoMetadata(
            long photoStartPosition, long photoSize, long photoPresentationTimestampUs, long videoStartPosition, long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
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
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        MotionPhotoMetadata that = (MotionPhotoMetadata) other;
        return this.photoStartPosition == that.photoStartPosition
                && this.photoSize == that.photoSize
                && this.photoPresentationTimestampUs == that.photoPresentationTimestampUs
                && this.videoStartPosition == that.videoStartPosition
                && this.videoSize == that.videoSize;
    }

    @Override
    public int hashCode() {
        // Starts from 17 and multiplies by 31 before adding each field's hash from
        // AppLocale.hashOf, so field order affects the result.
        int result = 17;
        result = 31 * result + AppLocale.hashOf(this.photoStartPosition);
        result = 31 * result + AppLocale.hashOf(this.photoSize);
        result = 31 * result + AppLocale.hashOf(this.photoPresentationTimestampUs);
        result = 31 * result + AppLocale.hashOf(this.videoStartPosition);
        result = 31 * result + AppLocale.hashOf(this.videoSize);
        return result;
    }

    @Override
    public String toString() {
        return "Motion photo metadata: photoStartPosition="
                + this.photoStartPosition
                + ", photoSize="
                + this.photoSize
                + ", photoPresentationTimestampUs="
                + this.photoPresentationTimestampUs
                + ", videoStartPosition="
                + this.videoStartPosition
                + ", videoSize="
                + this.videoSize;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor; changing only one side swaps values
        // between fields on read.
        dest.writeLong(this.photoStartPosition);
        dest.writeLong(this.photoSize);
        dest.writeLong(this.photoPresentationTimestampUs);
        dest.writeLong(this.videoStartPosition);
        dest.writeLong(this.videoSize);
    }

    public MotionPhotoMetadata(Parcel in) {
        // Reads the five longs back in the order writeToParcel wrote them.
        this.photoStartPosition = in.readLong();
        this.photoSize = in.readLong();
        this.photoPresentationTimestampUs = in.readLong();
        this.videoStartPosition = in.readLong();
        this.videoSize = in.readLong();
    }

}
