package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The poster menu's choices, in the order PosterHelper.showPosterMenu lists them: play, add to or
 * remove from My list, then the remove actions that were given (Continue watching, History).
 */
public final class PosterMenuListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final HistoryItem item;
    public final Task onPlay;
    public final boolean inList;
    public final Task onRemoveContinue;
    public final Task onRemoveHistory;

    public PosterMenuListener(Context context, HistoryItem item, Task onPlay, boolean inList, Task onRemoveContinue, Task onRemoveHistory) {
        this.context = context;
        this.item = item;
        this.onPlay = onPlay;
        this.inList = inList;
        this.onRemoveContinue = onRemoveContinue;
        this.onRemoveHistory = onRemoveHistory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                onPlay.invoke();
                return;
            case 1:
                // Channels are kept in the favourite channel store, other titles in the saved list;
                // both calls add a missing entry and remove a present one.
                if (item.getType() == StreamType.LIVE) {
                    FavoritesStore.toggle(context, item.getId());
                } else {
                    CoroutineUtils2.saveToFavorites(context, item);
                }
                CoroutineUtils2.makeToast(context, inList
                        ? Localizer.localize("Quitado de Mi Lista", "Removed from My List")
                        : Localizer.localize("Agregado a Mi Lista", "Added to My List"), 0).show();
                return;
            case 2:
                // Without a Continue watching action, the third row is the History one.
                if (onRemoveContinue != null) {
                    onRemoveContinue.invoke();
                } else if (onRemoveHistory != null) {
                    onRemoveHistory.invoke();
                }
                return;
            default:
                if (onRemoveHistory != null) {
                    onRemoveHistory.invoke();
                }
        }
    }
}
