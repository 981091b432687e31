package unnamed;

import android.content.Context;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Screen state shared between activities of one profile: the mini player a details screen may
 * resume. A profile switch clears it, and the live channel last tuned (FavoritesStore's). The progress helpers
 * below are the details screens' names for the one progress store, FavoritesStore's.
 */
public final class AppState {
    public static Reference miniPlayerRef;

    private AppState() {
    }

    public static void reset() {
        FavoritesStore.currentChannel = null;
        miniPlayerRef = null;
    }

    /** Progress key of a series episode, as the player stores it: "series_<seriesId>_<episodeId>". */
    public static String keyEpisodePosition(int seriesId, String episodeId) {
        return "series_" + seriesId + "_" + episodeId.trim();
    }

    public static String keySeriesLastEpisode(int seriesId) {
        return MediaKeys.seriesKey(seriesId);
    }

    public static String keyDuration(String contentKey) {
        return MediaKeys.durationKey(contentKey);
    }

    /** Stores the series' episode ids in the given (already sorted) order. */
    public static void saveEpisodeOrder(Context context, int seriesId, List<String> episodeIds) {
        FavoritesStore.saveEpisodeIds(context, seriesId, episodeIds);
    }

    /** Stores the order of the series' current episode list (by season, then episode). */
    public static void syncEpisodeRefs(Context context, int seriesId, List<EpisodeRef> refs) {
        List<EpisodeSummary> episodes = new ArrayList<>();
        for (EpisodeRef ref : refs) {
            if (ref.getId() != null) episodes.add(new EpisodeSummary(ref.getSeasonNumber(), ref.getEpisodeNumber(), ref.getId()));
        }
        FavoritesStore.saveEpisodeOrder(context, seriesId, episodes);
    }

    public static void saveProgress(Context context, int seriesId, String episodeId, long positionMs, long durationMs, Integer season, Integer episode) {
        FavoritesStore.saveEpisodeProgress(context, seriesId, episodeId, positionMs, durationMs, season, episode);
    }

    public static long getSavedDuration(Context context, String key) {
        return FavoritesStore.getSavedDuration(context, key);
    }

    public static int progressPercent(long positionMs, long durationMs) {
        return FavoritesStore.progressPercent(positionMs, durationMs);
    }

    /** Stream ids of the profile's favourite live channels. */
    public static Set<Integer> favoriteIds(Context context) {
        return FavoritesStore.getFavoriteIds(context);
    }
}
