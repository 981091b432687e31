/*
 * Dispatches one deferred action chosen by an integer kind, applying it to a target and an
 * argument that are both held as Object and cast inside invoke. Most branches forward to a screen
 * or adapter method and return the Kotlin Unit instance. Kind 6 returns a Boolean readiness flag,
 * kind 7 returns a looked-up TextView, and kind 3 ends in ThrowHelper for an unknown section.
 * Kinds 2 and 8 clear per-profile shared preferences and then refresh the view that shows them.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import com.lanrivik.yorch.HistoryActivity;
import com.lanrivik.yorch.MainActivity;
import com.lanrivik.yorch.MovieCategoryActivity;
import com.lanrivik.yorch.MultiScreenActivity;
import com.lanrivik.yorch.SeriesCategoryActivity;
import com.lanrivik.yorch.TvPlayerActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class ActionTask implements Task {
    /**
     * Selects the branch in invoke: values 0 to 10 have their own case, and any other value falls
     * to the default, which treats target as TvPlayerActivity and argument as a category string.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The parameter order differs from the field order: target comes first, kind second and
     * argument third.
     */
    public ActionTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int index = 0;
        // Starts true, so kind 6 still reports ready when the player view's video surface is
        // neither a SurfaceView nor a TextureView.
        boolean ready = true;
        int kind = this.kind;
        Object unit = Unit.INSTANCE;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((CallbackHolder) target).callback.a(argument);
                return unit;
            case 1: {
                CinemaBrowseView cinemaBrowseView = (CinemaBrowseView) target;
                cinemaBrowseView.selectCategory((Category) argument);
                return unit;
            }
            case 2: {
                // Clears the stored playback progress of the selected entry
                CinemaBrowseView cinemaBrowseView = (CinemaBrowseView) target;
                ContentEntry entry = (ContentEntry) argument;
                Context context = cinemaBrowseView.getContext();
                // Dereferences the context, so a null context fails here with a
                // NullPointerException before any preferences are read.
                context.getClass();
                HistoryItem historyItem = entry.item;
                StreamType type = historyItem.getType();
                switch (type) {
                    case SERIES: {
                        DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
                        SharedPreferences sharedPreferences = context.getSharedPreferences("playback_progress_v1_"
                                .concat(DeviceInfo.getProfileKey(context)), 0);
                        String prefix = Strings.surround(historyItem.getId(), "series_", "_");
                        Iterable<String> keys = sharedPreferences.getAll().keySet();
                        // Each stored key is passed through az1.O0 with the completed_ marker and
                        // then the pending_ marker before the prefix test below.
                        ArrayList arrayList = new ArrayList(is.T(keys));
                        for (String key : keys) {
                            key.getClass();
                            arrayList.add(az1.O0(az1.O0(key, "completed_"), "pending_"));
                        }
                        ArrayList matching = new ArrayList();
                        int size = arrayList.size();
                        int position = 0;
                        while (position < size) {
                            Object next = arrayList.get(position);
                            position++;
                            // Keeps the keys that pass iz1.C0 against the prefix built from the
                            // series id; if none match, an empty id list is passed on.
                            if (iz1.C0((String) next, prefix, false)) {
                                matching.add(next);
                            }
                        }
                        ArrayList episodeIds = new ArrayList(is.T(matching));
                        int matchingSize = matching.size();
                        while (index < matchingSize) {
                            Object next = matching.get(index);
                            index++;
                            // Each kept key goes through az1.O0 once more with the prefix, and
                            // these results are the episode ids handed to removeSeriesProgress
                            // along with the series id.
                            episodeIds.add(az1.O0((String) next, prefix));
                        }
                        FavoritesStore.removeSeriesProgress(context, historyItem.getId(), episodeIds);
                        break;
                    }
                    // A VOD entry has a single progress key from MediaKeys.vodKey; any other
                    // stream type clears nothing but still reloads the list.
                    case VOD:
                        FavoritesStore.removeProgress(context, MediaKeys.vodKey(historyItem.getId()));
                        break;
                    default:
                        break;
                }
                // Reloads after the preferences change so the list reflects the cleared progress.
                cinemaBrowseView.loadPendingItems();
                return unit;
            }
            case 3: {
                NavigationSection navigationSection = (NavigationSection) target;
                Context activity = (MainActivity) argument;
                int flag = MainActivity.DEFAULT_FLAG;
                int ordinal = navigationSection.ordinal();
                // Section ordinal 0 opens history, 1 the movie categories and 2 the series
                // categories. Both category screens get id "0" and a title, and the movie title is
                // the English name when AppLocale.language is "en" and the Spanish name otherwise.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            // Any further section ordinal goes to ThrowHelper.throwUnsupported
                            // instead of starting a screen.
                            ThrowHelper.throwUnsupported();
                            return null;
                        }
                        activity.startActivity(new Intent(activity, SeriesCategoryActivity.class)
                                .putExtra("CATEGORY_ID", "0").putExtra("CATEGORY_NAME", "Series"));
                    } else {
                        activity.startActivity(new Intent(activity, MovieCategoryActivity.class).putExtra("CATEGORY_ID", "0").putExtra("CATEGORY_NAME", AppLocale.language.equals("en") ? "Movies" : "Películas"));
                    }
                } else {
                    activity.startActivity(new Intent(activity, HistoryActivity.class));
                }
                return unit;
            }
            case 4: {
                MainActivity mainActivity = (MainActivity) target;
                int flag = MainActivity.DEFAULT_FLAG;
                mainActivity.selectCategory((String) argument);
                return unit;
            }
            case 5: {
                SeriesAdapter seriesAdapter = (SeriesAdapter) target;
                MovieCategoryActivity activity = (MovieCategoryActivity) argument;
                // The rows are rebound (lock icons) before the lock check, so a locked category
                // closes with its list already up to date.
                seriesAdapter.notifyDataSetChanged();
                if (LockManager.INSTANCE.isLocked(activity, StreamType.VOD, activity.categoryId, null)) {
                    activity.finish();
                }
                return unit;
            }
            case 6: {
                // Ready only while this player is shown in an attached view with a usable surface
                PlayerHolder holder = (PlayerHolder) target;
                ExoPlayer player = (ExoPlayer) argument;
                int defaultIndex = MultiScreenActivity.DEFAULT_INDEX;
                PlayerView playerView = holder.playerView;
                // The view must still be bound to this exact player, visible and attached; if any
                // of these fails, ready becomes false without inspecting the surface.
                if (playerView.getPlayer() == player && playerView.isShown() && playerView.isAttachedToWindow()) {
                    View videoSurfaceView = playerView.getVideoSurfaceView();
                    if (videoSurfaceView instanceof SurfaceView) {
                        // A SurfaceView counts as ready only once its Surface is valid, and a
                        // TextureView only once its SurfaceTexture is available.
                        ready = ((SurfaceView) videoSurfaceView).getHolder().getSurface().isValid();
                    } else if (videoSurfaceView instanceof TextureView) {
                        ready = ((TextureView) videoSurfaceView).isAvailable();
                    }
                } else {
                    ready = false;
                }
                // Returned boxed as a Boolean rather than as Unit, so callers of this kind must
                // read the result as a flag.
                return ready;
            }
            case 7:
                // Looks up the TextView stored under the holder's value; a missing key yields
                // null.
                return (TextView) ((LinkedHashMap) target).get(((ObjectHolder) argument).value);
            case 8: {
                Context context = (ViewContext) target;
                ContentListPanel panel = (ContentListPanel) argument;
                // Serializes an empty list and stores it as history_list, replacing the whole
                // history instead of removing the key.
                String json = new JsonMapper().h(EmptyList.INSTANCE);
                DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
                context.getSharedPreferences("APP_HISTORY_PREFS_".concat(DeviceInfo.getProfileKey(context)), 0).edit()
                        .putString("history_list", json).apply();
                panel.refresh();
                return unit;
            }
            case 9: {
                SeriesAdapter seriesAdapter = (SeriesAdapter) target;
                SeriesCategoryActivity activity = (SeriesCategoryActivity) argument;
                seriesAdapter.notifyDataSetChanged();
                // Same order as kind 5, but the lock is checked for the SERIES stream type against
                // the series screen's category.
                if (LockManager.INSTANCE.isLocked(activity, StreamType.SERIES, activity.categoryId, null)) {
                    activity.finish();
                }
                return unit;
            }
            case 10: {
                TvPlayerActivity tvPlayerActivity = (TvPlayerActivity) target;
                LiveStream channel = (LiveStream) argument;
                int flag = TvPlayerActivity.ZERO_FLAG;
                tvPlayerActivity.onChannelClick(channel);
                return unit;
            }
            // Catches kind 11 and every other unmatched value, so an unexpected kind lands here
            // and fails on the TvPlayerActivity cast unless the target is one.
            default: {
                TvPlayerActivity tvPlayerActivity = (TvPlayerActivity) target;
                String category = (String) argument;
                int flag = TvPlayerActivity.ZERO_FLAG;
                tvPlayerActivity.selectCategory(category);
                return unit;
            }
        }
    }
}
