package unnamed;

/**
 * Key names in the per-profile playback_progress_v1_ preferences. A movie is stored under
 * vod_id, a series episode under series_seriesId_episodeId, the series' last episode id under
 * series_last_seriesId (series_anchor_seriesId is another key, which the series details screen
 * reads as "no resume point"). Each content key has companion keys with the prefixes below.
 */
public final class MediaKeys {
    public static final String[] COMPANION_PREFIXES = {"duration_", "updated_", "pending_", "completed_", "season_", "episode_", "image_"};

    private MediaKeys() {
    }

    public static String vodKey(int vodId) {
        return "vod_" + vodId;
    }

    public static String episodeKey(int seriesId, String episodeId) {
        return "series_" + seriesId + "_" + episodeId;
    }

    public static String seriesKey(int seriesId) {
        return "series_last_" + seriesId;
    }

    public static String episodeOrderKey(int seriesId) {
        return "series_episodes_" + seriesId;
    }

    public static String durationKey(String contentKey) {
        return "duration_" + contentKey;
    }
}
