/*
 * Immutable snapshot record built either from fields or from a Parcel. The Parcel constructor
 * reads in a fixed order: timestamp, three flag bytes, then an entry count followed by that many
 * int-long pairs as ComponentEntry. After those come duration, the looping flag, timeout, width,
 * height and bitrate. Anything writing the Parcel must use the same order and types.
 */
package unnamed;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ParcelableSnapshot {

    public final long timestamp;

    public final boolean isKeyFrame;

    public final boolean isSync;

    public final boolean isPrivate;

    public final List entries;

    public final long durationMs;

    public final boolean isLooping;

    public final long timeoutMs;

    public final int width;

    public final int height;

    public final int bitrate;

    public ParcelableSnapshot(Parcel parcel) {

        this.timestamp = parcel.readLong();

        // Flags are stored as bytes and only 1 reads as true; any other byte value gives false.
        this.isKeyFrame = parcel.readByte() == 1;

        this.isSync = parcel.readByte() == 1;

        this.isPrivate = parcel.readByte() == 1;

        int count = parcel.readInt();

        // A negative count read from the Parcel makes the ArrayList constructor throw
        // IllegalArgumentException.
        ArrayList list = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            list.add(new ComponentEntry(parcel.readInt(), parcel.readLong()));
        }
        this.entries = Collections.unmodifiableList(list);

        this.durationMs = parcel.readLong();

        this.isLooping = parcel.readByte() == 1;

        this.timeoutMs = parcel.readLong();

        this.width = parcel.readInt();

        this.height = parcel.readInt();

        this.bitrate = parcel.readInt();
    }

    public ParcelableSnapshot(long timestamp, boolean isKeyFrame, boolean isSync, boolean isPrivate, ArrayList list, long durationMs, boolean isLooping, long timeoutMs, int width, int height, int bitrate) {
        this.timestamp = timestamp;
        this.isKeyFrame = isKeyFrame;
        this.isSync = isSync;
        this.isPrivate = isPrivate;
        // The read-only wrapper still shows later changes the caller makes to the list it passed
        // in.
        this.entries = Collections.unmodifiableList(list);
        this.durationMs = durationMs;
        this.isLooping = isLooping;
        this.timeoutMs = timeoutMs;
        this.width = width;

        this.height = height;

        this.bitrate = bitrate;

    }
}
