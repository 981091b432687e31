/*
 * Immutable wrapper around a media metrics LogSessionId, with NONE wrapping the platform's
 * no-session id.
 */
package unnamed;

import android.media.metrics.LogSessionId;

public final class LogSessionHolder {
    public static final LogSessionHolder NONE;
    public final LogSessionId sessionId;

    static {
        NONE = new LogSessionHolder(LogSessionId.LOG_SESSION_ID_NONE);
    }

    public LogSessionHolder(LogSessionId sessionId) {
        this.sessionId = sessionId;
    }
}
