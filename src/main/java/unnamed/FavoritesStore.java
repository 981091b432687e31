package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * App-wide live TV and playback state: the player shared by the home preview and the full-screen
 * live player, the channel being watched, favourite channels and playback progress. Favourites
 * live in FAVORITES_PREFS_profile (ids in added order, plus when each was added); progress in
 * playback_progress_v1_profile under the MediaKeys names.
 */
public final class FavoritesStore {
    public static ExoPlayer sharedPlayer;
    public static PlayerBinding playerBinding;
    public static LiveStream currentChannel;
    public static String selectedCategory = "0";
    public static LiveTvOverlayCatalog cachedCatalog;
    public static boolean active;
    public static boolean stopped;
    public static Reference<PlayerView> attachedPlayerView;
    public static Reference<PlayerView> pendingPlayerView;

    private static final Gson GSON = new Gson();

    private FavoritesStore() {
    }

    // ---------------------------------------------------------------- shared state

    /** Signed out or account removed: the player is released and all state dropped. */
    public static void clear() {
        if (playerBinding != null) playerBinding.release();
        if (sharedPlayer != null) sharedPlayer.release();
        playerBinding = null;
        sharedPlayer = null;
        attachedPlayerView = null;
        pendingPlayerView = null;
        active = false;
        stopped = false;
        reset();
    }

    /** A new session starts: channel, category and cached channel catalogue are forgotten. */
    public static void reset() {
        currentChannel = null;
        selectedCategory = "0";
        cachedCatalog = null;
    }

    /** The catalogue was loaded again; the live player rebuilds its channel lists from it. */
    public static void reload() {
        cachedCatalog = null;
    }

    public static void showConfirmDialog(Context context, String title, String message, String confirmText, Task onConfirm) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, (dialog, which) -> onConfirm.invoke())
                .setNegativeButton(AppLocale.language.equals("en") ? "Cancel" : "Cancelar", null)
                .show();
    }

    // ---------------------------------------------------------------- favourite channels

    private static SharedPreferences favoritePrefs(Context context, String profileKey) {
        return context.getSharedPreferences("FAVORITES_PREFS_" + profileKey, 0);
    }

    private static List<Integer> favoriteIdList(Context context, String profileKey) {
        String json = favoritePrefs(context, profileKey).getString("favorite_channel_ids", null);
        List<Integer> ids = json == null ? null : GSON.fromJson(json, new TypeToken<List<Integer>>() {}.getType());
        return ids == null ? new ArrayList<>() : ids;
    }

    public static Set<Integer> getFavoriteIds(Context context) {
        return new LinkedHashSet<>(favoriteIdList(context, DeviceInfo.getProfileKey(context)));
    }

    /** The favourite channels among channels, in the order they were added. */
    public static List<LiveStream> favoritesOf(Context context, List<?> channels) {
        Map<Integer, LiveStream> byId = new LinkedHashMap<>();
        for (Object o : channels) byId.put(((LiveStream) o).getStreamId(), (LiveStream) o);
        List<LiveStream> out = new ArrayList<>();
        for (Integer id : favoriteIdList(context, DeviceInfo.getProfileKey(context))) {
            LiveStream s = byId.get(id);
            if (s != null) out.add(s);
        }
        return out;
    }

    /** The favourite channels of the profile profileKey, from the loaded live catalogue. */
    public static List<LiveStream> loadChannels(Context context, String profileKey) {
        Map<Integer, LiveStream> byId = new LinkedHashMap<>();
        for (Object o : AppConfig.liveStreams) byId.put(((LiveStream) o).getStreamId(), (LiveStream) o);
        List<LiveStream> out = new ArrayList<>();
        for (Integer id : favoriteIdList(context, profileKey)) {
            LiveStream s = byId.get(id);
            if (s != null) out.add(s);
        }
        return out;
    }

    /** Adds or removes the channel; the time it was added is kept for the My list ordering. */
    public static void toggle(Context context, int streamId) {
        setFavorite(context, streamId, !getFavoriteIds(context).contains(streamId));
    }

    public static void removeLiveFavorite(Context context, int streamId) {
        setFavorite(context, streamId, false);
    }

    private static void setFavorite(Context context, int streamId, boolean favorite) {
        String profileKey = DeviceInfo.getProfileKey(context);
        SharedPreferences prefs = favoritePrefs(context, profileKey);
        List<Integer> ids = favoriteIdList(context, profileKey);
        String json = prefs.getString("favorite_channel_timestamps", null);
        Map<String, Long> times = json == null ? null : GSON.fromJson(json, new TypeToken<Map<String, Long>>() {}.getType());
        if (times == null) times = new LinkedHashMap<>();
        ids.remove(Integer.valueOf(streamId));
        times.remove(String.valueOf(streamId));
        if (favorite) {
            ids.add(streamId);
            times.put(String.valueOf(streamId), System.currentTimeMillis());
        }
        prefs.edit().putString("favorite_channel_ids", GSON.toJson(ids)).putString("favorite_channel_timestamps", GSON.toJson(times)).apply();
    }

    // ---------------------------------------------------------------- playback progress

    private static SharedPreferences progressPrefs(Context context) {
        return context.getSharedPreferences("playback_progress_v1_" + DeviceInfo.getProfileKey(context), 0);
    }

    public static long getResumePosition(Context context, String key) {
        return progressPrefs(context).getLong(key, 0L);
    }

    /** Stored duration, or a negative value when none is known. */
    public static long getSavedDuration(Context context, String key) {
        return progressPrefs(context).getLong(MediaKeys.durationKey(key), -9223372036854775807L);
    }

    public static void saveProgress(Context context, String key, long positionMs, long durationMs) {
        SharedPreferences.Editor edit = progressPrefs(context).edit();
        putProgress(edit, key, positionMs, durationMs);
        edit.apply();
    }

    private static void putProgress(SharedPreferences.Editor edit, String key, long positionMs, long durationMs) {
        edit.putLong(key, Math.max(positionMs, 0L)).putLong("updated_" + key, System.currentTimeMillis()).remove("pending_" + key);
        if (durationMs > 0L) edit.putLong(MediaKeys.durationKey(key), durationMs);
    }

    /**
     * Saves an episode's position and makes it the series' current episode. A finished episode
     * (within 5% of the end, at most 10 minutes) is marked completed and the next episode of the
     * stored order becomes current, flagged pending so Continue watching offers it from the start.
     */
    public static void saveEpisodeProgress(Context context, int seriesId, String episodeId, long positionMs, long durationMs, Integer season, Integer episode) {
        SharedPreferences prefs = progressPrefs(context);
        SharedPreferences.Editor edit = prefs.edit();
        String key = MediaKeys.episodeKey(seriesId, episodeId);
        putProgress(edit, key, positionMs, durationMs);
        if (season != null) edit.putInt("season_" + key, season);
        if (episode != null) edit.putInt("episode_" + key, episode);
        edit.putString(MediaKeys.seriesKey(seriesId), episodeId);
        boolean finished = durationMs > 0L && positionMs >= durationMs - Math.min(durationMs / 20L, 600000L);
        if (finished) {
            edit.putBoolean("completed_" + key, true);
            List<String> order = episodeOrder(prefs, seriesId);
            int index = order.indexOf(episodeId);
            if (index >= 0 && index + 1 < order.size()) {
                String next = order.get(index + 1);
                String nextKey = MediaKeys.episodeKey(seriesId, next);
                edit.putString(MediaKeys.seriesKey(seriesId), next).putLong(nextKey, 0L)
                        .putBoolean("pending_" + nextKey, true).putLong("updated_" + nextKey, System.currentTimeMillis());
            }
        }
        edit.apply();
    }

    private static List<String> episodeOrder(SharedPreferences prefs, int seriesId) {
        String json = prefs.getString(MediaKeys.episodeOrderKey(seriesId), null);
        List<String> order = json == null ? null : GSON.fromJson(json, new TypeToken<List<String>>() {}.getType());
        return order == null ? new ArrayList<>() : order;
    }

    /** Keeps the series' episode ids in season/episode order, for moving on after an episode. */
    public static void saveEpisodeOrder(Context context, int seriesId, List<EpisodeSummary> episodes) {
        List<EpisodeSummary> sorted = new ArrayList<>(episodes);
        sorted.sort((a, b) -> a.getSeason() != b.getSeason() ? Integer.compare(a.getSeason(), b.getSeason()) : Integer.compare(a.getEpisode(), b.getEpisode()));
        List<String> ids = new ArrayList<>();
        for (EpisodeSummary e : sorted) ids.add(e.getId());
        saveEpisodeIds(context, seriesId, ids);
    }

    /** Stores the series' episode ids in the order given. */
    public static void saveEpisodeIds(Context context, int seriesId, List<String> episodeIds) {
        progressPrefs(context).edit().putString(MediaKeys.episodeOrderKey(seriesId), GSON.toJson(episodeIds)).apply();
    }

    /** Stores each episode's still (episode id to image URL) for the Continue watching cards. */
    public static void saveEpisodeImages(Context context, int seriesId, Map<String, String> imagesById, String profileKey) {
        SharedPreferences.Editor edit = context.getSharedPreferences("playback_progress_v1_" + profileKey, 0).edit();
        for (Map.Entry<String, String> e : imagesById.entrySet()) {
            if (e.getValue() != null && !e.getValue().trim().isEmpty()) edit.putString("image_" + MediaKeys.episodeKey(seriesId, e.getKey()), e.getValue());
        }
        edit.apply();
    }

    public static void removeProgress(Context context, String key) {
        SharedPreferences.Editor edit = progressPrefs(context).edit().remove(key);
        for (String prefix : MediaKeys.COMPANION_PREFIXES) edit.remove(prefix + key);
        edit.apply();
    }

    public static void removeSeriesProgress(Context context, int seriesId, List<String> episodeIds) {
        for (String id : episodeIds) removeProgress(context, MediaKeys.episodeKey(seriesId, id));
        progressPrefs(context).edit().remove(MediaKeys.seriesKey(seriesId)).apply();
    }

    /** Watched share in percent (0..100); 0 without a known duration. */
    public static int progressPercent(long positionMs, long durationMs) {
        if (durationMs <= 0L || positionMs <= 0L) return 0;
        return (int) Math.min(100L, positionMs * 100L / durationMs);
    }

    /** 1:02:03 from an hour on, 12:34 below. */
    public static String formatTime(long ms) {
        long s = Math.max(ms, 0L) / 1000L;
        long h = s / 3600L;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, s / 60L % 60L, s % 60L)
                : String.format(Locale.US, "%02d:%02d", s / 60L, s % 60L);
    }
}
