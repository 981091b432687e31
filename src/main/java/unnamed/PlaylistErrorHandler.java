/*
 * Listens for playlist load errors and, for certain HTTP failures, excludes the failing variant
 * for a time. It reads the tracker's master playlist and per-URL track states. It returns false on
 * every path and removes itself from the tracker's listeners on unregister.
 */
package unnamed;

import android.net.Uri;
import android.os.SystemClock;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public final class PlaylistErrorHandler implements LoadErrorListener {
    public final PlaylistTracker playlist;

    public PlaylistErrorHandler(final PlaylistTracker playlistTracker) {
        super();
        this.playlist = playlistTracker;
    }

    @Override
    public final void unregister() {
        this.playlist.listeners.remove(this);
    }

    @Override
    public final boolean onLoadError(final Uri key, final RouteSelection loadErrorInfo, final boolean b) {
        final PlaylistTracker playlist = this.playlist;
        final HashMap trackStates = playlist.trackStates;
        // While the tracker has an active load, the error is left untouched.
        if (playlist.activeLoad != null) {
            return false;
        }
        // blockedUntil is compared with SystemClock.elapsedRealtime, so it must be on that
        // boot-relative clock.
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        final MasterPlaylist masterPlaylist = playlist.masterPlaylist;
        int sdkLevel = Constants.sdkLevel;
        final List variants = masterPlaylist.variants;
        int n3 = 0;
        // Counts the variants still blocked now; variants without a track state count as usable.
        for (int i = 0; i < variants.size(); ++i) {
            final TrackState trackState = (TrackState) trackStates.get(((Variant) variants.get(i)).url);
            if (trackState != null && elapsedRealtime < trackState.blockedUntil) {
                ++n3;
            }
        }
        final int size2 = masterPlaylist.variants.size();
        final IOException exception = (IOException) loadErrorInfo.exception;
        AtomHeader fallbackSelection;
        if (exception instanceof HttpStatusException) {
            final int responseCode = ((HttpStatusException) exception).responseCode;
            // exclude the failing variant only while other variants remain usable
            if ((responseCode == 403 || responseCode == 404 || responseCode == 410 || responseCode == 416 || responseCode == 500 || responseCode == 503) && size2 - n3 > 1) {
                // For example, 3 variants with 1 blocked leave 2 usable, so a 404 leads to
                // exclusion; with 2 variants and 1 blocked, only 1 remains and nothing is
                // excluded.
                fallbackSelection = new AtomHeader(2, 60000L);
            } else {
                fallbackSelection = null;
            }
        } else {
            // An exception that is not an HttpStatusException never excludes anything.
            fallbackSelection = null;
        }
        if (fallbackSelection != null && fallbackSelection.type == 2) {
            final TrackState trackState2 = (TrackState) trackStates.get(key);
            if (trackState2 != null) {
                // The track state for the failing URL key receives the selection's 60000 value,
                // and an unknown key is skipped.
                TrackState.blacklist(trackState2, fallbackSelection.size);
            }
        }
        return false;
    }
}
