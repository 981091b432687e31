package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Poster long-press actions by kind. Kind 0 (built by PosterHelper.bindPosterGesture) opens the
 * poster menu; its argument is TRUE when the long press came from the D-pad keys. Kind 1 is the
 * History panel's "remove from History" action for one item.
 */
public final class LongPressAction implements qg0, GestureCallback {
    public final int kind;
    public final Object host;
    public final HistoryItem item;
    public final Task onPlay;
    public final Task onRemoveContinue;
    public final Task onRemoveHistory;

    public LongPressAction(View view, HistoryItem item, Task onPlay, ActionTask onRemoveContinue, GestureCallback onRemoveHistory) {
        this.kind = 0;
        this.host = view;
        this.item = item;
        this.onPlay = onPlay;
        this.onRemoveContinue = onRemoveContinue;
        this.onRemoveHistory = onRemoveHistory;
    }

    public LongPressAction(ContentListPanel panel, HistoryItem item, Task callback, int kind) {
        this.kind = kind;
        this.host = panel;
        this.item = item;
        // The panel's callback is not needed to remove an item.
        this.onPlay = null;
        this.onRemoveContinue = null;
        this.onRemoveHistory = null;
    }

    @Override
    public Object a(Object fromKeys) {
        PosterHelper.showPosterMenu((View) host, item, Boolean.TRUE.equals(fromKeys), onPlay, onRemoveContinue, onRemoveHistory);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object invoke() {
        ContentListPanel panel = (ContentListPanel) host;
        Context context = panel.getContext();
        // The stored history without this item (same id and type), then the panel is rebuilt.
        List<HistoryItem> remaining = new ArrayList<>();
        for (HistoryItem entry : CoroutineUtils2.readList(context, "history_list")) {
            if (entry.getId() != item.getId() || entry.getType() != item.getType()) {
                remaining.add(entry);
            }
        }
        CoroutineUtils2.saveList(context, "history_list", remaining);
        panel.refresh();
        return kotlin.Unit.INSTANCE;
    }
}
