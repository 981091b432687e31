package unnamed;

import java.lang.ref.Reference;

/**
 * Screen state shared between activities of one profile: the live channel last tuned and the
 * mini player a details screen may resume. A profile switch clears it.
 */
public final class AppState {
    public static Channel currentChannel;
    public static Reference miniPlayerRef;

    private AppState() {
    }

    public static void reset() {
        currentChannel = null;
        miniPlayerRef = null;
    }

    /** Progress key of a series episode, as the player stores it: "series_<seriesId>_<episodeId>". */
    public static String keyEpisodePosition(int seriesId, String episodeId) {
        return "series_" + seriesId + "_" + episodeId.trim();
    }
}
