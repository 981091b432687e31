package unnamed;

import android.view.View;

import com.lanrivik.yorch.MovieDetailsActivity;

/**
 * The movie details buttons by kind: 0 adds the movie to or removes it from the saved list, 1
 * plays from the start, 2 resumes at the saved position.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final MovieDetailsActivity activity;
    public final int kind;

    public ButtonClickListener(MovieDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        MovieDetailsActivity act = this.activity;
        switch (kind) {
            case 0: {
                // The flag flips before the save, so the label and the toast show the new state.
                act.isInFavorites = !act.isInFavorites;
                act.updateFavoriteButton();
                HistoryItem item = new HistoryItem(act.streamId, act.tvTitle.getText().toString(), act.streamIcon,
                        StreamType.VOD, 0L, act.containerExtension, act.categoryId, 16);
                // The same call adds a missing item and removes a saved one.
                CoroutineUtils2.saveToFavorites(act, item);
                CoroutineUtils2.makeToast(act, act.isInFavorites
                        ? (AppLocale.language.equals("en") ? "Added to favorites" : "Agregado a favoritos")
                        : (AppLocale.language.equals("en") ? "Removed from favorites" : "Quitado de favoritos"), 0).show();
                return;
            }
            case 1:
                act.playFromStart();
                return;
            default:
                act.resumePlayback();
        }
    }
}
