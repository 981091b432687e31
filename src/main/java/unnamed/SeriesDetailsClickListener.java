/*
 * One click handler shared by the buttons of the series details screen, where the action index
 * fixed at construction picks what a click does. Actions 0 and 1 start playback, 2 moves to the
 * next episode in the loaded list, 3 toggles the series in favourites, and any other value reveals
 * the episode panel. Every branch reads and changes state held on the activity: its episode list,
 * current episode id, favourite flag and list views. Each click runs on the activity's current
 * state.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.lanrivik.yorch.R;
import com.lanrivik.yorch.SeriesDetailsActivity;

import java.util.List;

// Shared click handler of the series details screen; the action index selects the button.
public final class SeriesDetailsClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 3 have their own cases and every other value falls
     * through to the default panel setup.
     */
    public final int action;
    public final SeriesDetailsActivity activity;
    public SeriesDetailsClickListener(SeriesDetailsActivity activity, int action) {
        this.action = action; this.activity = activity;
    }
    /**
     * Each case ends by returning or by throwing, so one click never runs more than one action.
     */
    @Override public final void onClick(View v) {
        SeriesDetailsActivity act = this.activity;
        switch (action) {
            case 0: {
                int zero = SeriesDetailsActivity.ZERO_VALUE;
                act.resumePlayback();
                return;
            }
            case 1: {
                int zero = SeriesDetailsActivity.ZERO_VALUE;
                act.playFirstEpisode();
                return;
            }
            case 2: {
                List<EpisodeItem> episodeItemsList = act.episodeItems;

                // Stays -1 when the list is empty or no item's id matches the activity's current
                // episode id.
                int index = -1;
                for (int i = 0; i < episodeItemsList.size(); i++) {
                    if (Checks.sameId(episodeItemsList.get(i).getId(), act.episodeId)) {
                        index = i;
                        break;
                    }
                }
                // Needs a following item: with three episodes and the current one at index 2, the
                // test is 2 < 2, which fails, so the toast is shown instead.
                if (index >= 0 && index < episodeItemsList.size() - 1) {
                    act.playEpisode(episodeItemsList.get(index + 1));
                    RecyclerListView episodesView = act.rvEpisodes;
                    if (episodesView == null) {
                        // A list view that was never set makes the helper throw here; the throw
                        // null after it also ends the branch if that call ever returns.
                        Checks.throwNotInitialized("rvEpisodes"); throw null;
                    } else {
                        // The adapter is refreshed in full so the rows can redraw for the episode
                        // that just started.
                        RecyclerAdapterBase adapter = episodesView.getAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        return ;
                    }
                } else {
                    // The toast text is English only when the locale is exactly "en" and Spanish
                    // for any other value.
                    CoroutineUtils2.makeToast(
                            act,
                            AppLocale.language.equals("en") ? "No next episode available" : "No hay un episodio siguiente",
                            0
                    ).show();
                    return ;
                }
            }
            case 3: {
                // The flag flips before the item is built and the toast is chosen, so the message
                // describes the new state.
                act.inMyList = !act.inMyList;
                act.updateFavoriteButton();
                int id = act.seriesId;
                TextView textView = act.tvTitle;
                if (textView != null) {
                    String name = textView.getText().toString();
                    String cover = act.seriesCover;
                    StreamType streamType = StreamType.SERIES;
                    long resumeMs = 0L;
                    String categoryId = act.categoryId;
                    // The saved entry takes its title from the title view's current text, with the
                    // resume position set to zero.
                    HistoryItem item = new HistoryItem(id, name, cover, streamType, resumeMs, null, categoryId, 48);
                    CoroutineUtils2.saveToFavorites(act, item);
                    CoroutineUtils2.makeToast(
                            act,
                            act.inMyList
                                    ? (AppLocale.language.equals("en") ? "Added to favorites" : "Agregado a favoritos")
                                    : (AppLocale.language.equals("en") ? "Removed from favorites" : "Quitado de favoritos"),
                            0
                    ).show();
                    return;
                } else {
                    Checks.throwNotInitialized("tvTitle");
                    throw null;
                }
            }
            default: {
                int zero = SeriesDetailsActivity.ZERO_VALUE;
                // Reveals the episode panel and lets both lists take focus, which lets the key
                // listeners below receive key events.
                act.findViewById(R.id.cinema_episodes).setVisibility(View.VISIBLE);

                View seasonsView = act.rvSeasons;
                if (seasonsView == null) {
                    Checks.throwNotInitialized("rvSeasons"); throw null;
                } else {
                    seasonsView.setFocusable(true);
                    View episodesView = act.rvEpisodes;
                    if (episodesView == null) {
                        Checks.throwNotInitialized("rvEpisodes"); throw null;

                    } else {
                        episodesView.setFocusable(true);
                        View seasonsView2 = act.rvSeasons;
                        if (seasonsView2 == null) {
                            Checks.throwNotInitialized("rvSeasons");
                            throw null;
                        } else {
                            // The season and episode lists get separate key listeners, told apart
                            // by the indices 0 and 1.
                            seasonsView2.setOnKeyListener(new SeriesDetailsKeyListener(act, 0));
                            View episodesView2 = act.rvEpisodes;
                            if (episodesView2 == null) {
                                Checks.throwNotInitialized("rvEpisodes");
                                throw null;
                            } else {
                                episodesView2.setOnKeyListener(new SeriesDetailsKeyListener(act, 1));
                                View seasonsView3 = act.rvSeasons;
                                if (seasonsView3 == null) {
                                    Checks.throwNotInitialized("rvSeasons");
                                    throw null;
                                } else {
                                    // Posting defers this step until after the click handler
                                    // returns, once the panel shown above is visible.
                                    seasonsView3.post(new SeriesDetailsRunnable(act, 2));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
