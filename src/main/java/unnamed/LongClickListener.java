/*
 * Holds a poster's view, history item and three menu callbacks, and on long click hands them to
 * PosterHelper.showPosterMenu with false as the key-press flag, since this path is a touch press.
 */
package unnamed;

import android.view.View;

/** A poster's touch long click: opens its poster menu (PosterHelper.showPosterMenu). */
public final class LongClickListener implements View.OnLongClickListener {
    public final View view;
    public final HistoryItem item;
    public final Task onPlay;
    public final Task onRemoveContinue;
    public final Task onRemoveHistory;

    public LongClickListener(View view, HistoryItem item, Task onPlay, ActionTask onRemoveContinue, GestureCallback onRemoveHistory) {
        this.view = view;
        this.item = item;
        this.onPlay = onPlay;
        this.onRemoveContinue = onRemoveContinue;
        this.onRemoveHistory = onRemoveHistory;
    }

    @Override
    public boolean onLongClick(View v) {
        PosterHelper.showPosterMenu(view, item, false, onPlay, onRemoveContinue, onRemoveHistory);
        // Returning true consumes the event, so Android does not also deliver a plain click for
        // this press.
        return true;
    }
}
