/*
 * Mutable record of one request's timestamps, status code, byte count and cache flag, linked to a
 * PlaybackSnapshot.
 */
package unnamed;

public final class RequestMetrics {

    public PlaybackSnapshot source;

    public long requestStart;

    public long responseStart;

    public long responseEnd;

    public long requestEnd;

    public int statusCode;

    public long bytesTransferred;

    public boolean fromCache;
}
