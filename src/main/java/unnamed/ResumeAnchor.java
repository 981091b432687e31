package unnamed;

import android.content.SharedPreferences;

/** Reads a series' saved episode positions (playback_progress prefs) to find where to resume. */
public final class ResumeAnchor {
    public final int seriesId;
    private final SharedPreferences prefs;

    public ResumeAnchor(int seriesId, SharedPreferences prefs) {
        this.seriesId = seriesId;
        this.prefs = prefs;
    }

    /** The episode at its saved position, or null when it has none. */
    public ResumePoint pointFor(EpisodeRef ref) {
        long position = prefs.getLong(MediaKeys.episodeKey(seriesId, ref.getId()), 0L);
        if (position <= 0L) {
            return null;
        }
        return new ResumePoint(ref.getSeasonNumber(), ref.getEpisodeNumber(), position, ref.getId());
    }
}
