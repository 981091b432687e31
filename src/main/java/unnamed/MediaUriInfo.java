/*
 * Immutable holder pairing a Uri with a long length and int flags.
 */
package unnamed;

import android.net.Uri;

public final class MediaUriInfo {
    public final int flags;
    public final long length;
    public final Uri uri;

    public MediaUriInfo(Uri uri, long j, int i) {
        this.uri = uri;
        this.length = j;
        this.flags = i;
    }
}
