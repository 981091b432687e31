package unnamed;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Puts what a player plays at the head of the profile's history ("history_list"), once per item
 * and player: sessions remembers the last item recorded for each player.
 */
public final class WatchHistoryRecorder {
    public static final WeakHashMap sessions = new WeakHashMap();

    private WatchHistoryRecorder() {
    }

    public static void record(AppContainer container, ExoPlayer player, HistoryItem item) {
        record(container.getApplicationContext(), player, item);
    }

    public static void record(Context context, ExoPlayer player, HistoryItem item) {
        HistoryItem last = (HistoryItem) sessions.get(player);
        if (last != null && last.getId() == item.getId() && last.getType() == item.getType()) {
            return;
        }
        sessions.put(player, item);
        List<HistoryItem> history = CoroutineUtils2.readList(context, "history_list");
        ArrayList<HistoryItem> updated = new ArrayList<>();
        updated.add(HistoryItem.withTimestamp(item, System.currentTimeMillis()));
        for (HistoryItem entry : history) {
            if (entry.getId() != item.getId() || entry.getType() != item.getType()) {
                updated.add(entry);
            }
        }
        CoroutineUtils2.saveList(context, "history_list", updated);
    }
}
