/*
 * Callbacks for how a load task ended: cancelled, completed, or failed with an error count, where
 * the error callback returns an AtomHeader.
 */
package unnamed;

import java.io.IOException;

public interface LoadCallback {
    void onLoadCanceled(LoadTask loadable, long loadDurationMs, long indexSeekTimeMs, boolean released);
    void onLoadCompleted(LoadTask loadable, long loadDurationMs, long loadTimeMs);
    AtomHeader onLoadError(LoadTask loadable, long bytesLoaded, long loadDurationMs, IOException error, int errorCount);
}
