/*
 * Holds a poster Uri, a Database value and a string set from the host argument.
 */
package unnamed;

import android.net.Uri;

public final class PosterSource {
    public final Uri uri;
    public final Database info;
    public final String title;

    public PosterSource(Uri uri, Database dataSpec, String host) {
        this.uri = uri;
        this.info = dataSpec;
        this.title = host;
    }
}
