/*
 * Handles D-pad keys for list, grid, detail and form screens. The integer kind picks one of eleven
 * behaviours (cases 0 to 9 plus default), and first and second hold the two objects that behaviour
 * casts and works on. Branches act only on key-down (action 0) and return true to consume the key
 * or false to let the default focus search run; some also swallow the matching key-up. Typical
 * actions are moving focus at list edges, handing movement to a Pager, or loading more items when
 * the bottom of a grid is reached.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.R;
import com.lanrivik.yorch.SearchActivity;
import com.lanrivik.yorch.SeriesDetailsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Key listener shared by several screens; {@code kind} selects which behaviour applies
 * to the two objects it was created with.
 */
public final class KeyEventHandler implements View.OnKeyListener {
    /**
     * Picks the branch in onKey. The casts applied to first and second depend on it, so a
     * mismatched pair throws ClassCastException on the first key event.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public KeyEventHandler(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Key codes 19-22 are the D-pad directions: up, down, left, right.
    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
        int kind = this.kind;
        // Starts true; branches 0 and 7 fall through to set it false when they leave the key
        // unhandled.
        boolean handled = true;
        // Set to 1 in branch 4 only when requestFocus succeeds, and read as the result.
        int focused = 0;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                CallbackHolder playerController = (CallbackHolder) first;
                ItemRow itemView = (ItemRow) second;
                v.getClass();
                keyEvent.getClass();
                // Channel row: PosterHelper gets the key first, and if it consumes it the method
                // returns true. Key-up events and unhandled keys reach handled = false.
                if (!PosterHelper.onPosterKey(v, keyEvent)) {
                    if (keyEvent.getAction() == 0) {
                        if (keyCode != 19) {
                            if (keyCode != 20) {
                                if (keyCode != 21) {
                                    // Right runs rightAction if one is set. Otherwise, when
                                    // channels are shown, the full channel list scrolls to the
                                    // current channel, or is given null if there is none. With
                                    // neither, the key is not handled.
                                    if (keyCode == 22) {
                                        MainActionTask mainActionTask = playerController.rightAction;
                                        if (mainActionTask != null) {
                                            mainActionTask.execute();
                                            return handled;
                                        }
                                        if (playerController.showChannels) {
                                            RecyclerListView recyclerView = (RecyclerListView) itemView.itemView.getRootView().findViewById(R.id.rv_full_channels);
                                            if (recyclerView != null) {
                                                RecyclerAdapterBase adapter = recyclerView.getAdapter();
                                                ChannelAdapter channelAdapter = adapter instanceof ChannelAdapter ? (ChannelAdapter) adapter : null;
                                                if (channelAdapter != null) {
                                                    LiveStream selectedChannel = FavoritesStore.currentChannel;
                                                    channelAdapter.scrollToChannel(recyclerView, selectedChannel != null ? Integer.valueOf(selectedChannel.getStreamId()) : null);
                                                }
                                            }
                                            return handled;
                                        }
                                    }
                                } else {
                                    // Left is consumed exactly when the controller is enabled, and
                                    // nothing else happens.
                                    return playerController.enabled;
                                }
                            } else if (playerController.enabled) {
                                // Down moves focus one row forward when enabled; when disabled,
                                // the key falls through as unhandled.
                                playerController.moveFocus(itemView, 1);
                                return true;
                            }
                        } else if (playerController.enabled) {
                            // Up on row 0 runs upAction, if any, instead of moving; on later rows
                            // focus moves back one row. In both cases the key is consumed.
                            if (itemView.position() == 0) {
                                MainActionTask mainActionTask2 = playerController.upAction;
                                if (mainActionTask2 != null) {
                                    mainActionTask2.execute();
                                }
                            } else {
                                playerController.moveFocus(itemView, -1);
                            }
                            return true;
                        }
                    }
                    handled = false;
                }
                return handled;
            case 1:
                CinemaCardHolder cinemaCardHolder = (CinemaCardHolder) first;
                CinemaCategoryGridView cinemaCategoryGridView = (CinemaCategoryGridView) second;
                Pager pager = cinemaCategoryGridView.pager;
                GridLayoutManager gridManager = cinemaCategoryGridView.layoutManager;
                int position = cinemaCardHolder.position();
                // Position -1 means the holder is not bound to a grid item, so the key is ignored.
                if (keyEvent.getAction() != 0 || position == -1) {
                    return false;
                }
                if (keyCode == 19) {
                    // A first press of Up on the top row resets the pager and lets errorCallback
                    // decide. Example: with span 4, position 2 qualifies. A held (repeated) Up
                    // goes to pager.move instead.
                    if (position < gridManager.getSpanCount() && keyEvent.getRepeatCount() == 0) {
                        pager.reset();
                        return ((Boolean) cinemaCategoryGridView.errorCallback.call()).booleanValue();
                    }
                    return pager.move(keyCode, position, gridManager.getSpanCount());
                } else if (keyCode == 20) {
                    // Down from the last row: with span 4 and 10 items, positions 6 and above are
                    // there. The next page loads if needLoad is set, and the key is consumed so
                    // focus stays in the grid.
                    if (gridManager.getSpanCount() + position >= cinemaCategoryGridView.items.size()) {
                        if (cinemaCategoryGridView.needsLoad) {
                            cinemaCategoryGridView.loadNextPage();
                        }
                        return true;
                    }
                    return pager.move(keyCode, position, gridManager.getSpanCount());
                } else if (keyCode == 21 && position % gridManager.getSpanCount() == 0) {
                    pager.reset();
                    return ((Boolean) cinemaCategoryGridView.imageLoader.call()).booleanValue();
                }
                return false;
            case 2:
                NestedScrollView scrollView = (NestedScrollView) first;
                TextView textView2 = (TextView) second;
                // Up is always consumed here, including key-up and repeats, but only the first
                // key-down press acts.
                if (keyCode != 19) {
                    return false;
                }
                if (keyEvent.getAction() == 0 && keyEvent.getRepeatCount() == 0) {
                    // Scrolling by the negated current offsets brings the view back to (0, 0).
                    scrollView.smoothScrollBy(0 - scrollView.getScrollX(), 0 - scrollView.getScrollY());
                    if (textView2.getVisibility() == 0) {
                        textView2.requestFocus();
                    }
                }
                return true;
            case 3:
                ArrayList arrayList = (ArrayList) first;
                RecyclerListView channelListView = (RecyclerListView) second;
                // Up is left unhandled when the list is empty.
                if (keyCode != 19 || arrayList.isEmpty()) {
                    return false;
                }
                if (keyEvent.getAction() == 0) {
                    // Scrolls to the last item, then posts a kind-8 DispatchTask so its work runs
                    // after this event has returned.
                    channelListView.scrollToPosition(arrayList.size() - 1);
                    channelListView.post(new DispatchTask(channelListView, 8, arrayList));
                }
                return true;
            case 4:
                Task upTarget = (Task) first;
                Task downTarget = (Task) second;
                boolean pendingSplashReturn = LoginActivity.pendingSplashReturn;
                if (keyEvent.getAction() == 0) {
                    if (keyCode == 19) {
                        // The target view comes from a Task each time. A null view or one that is
                        // not VISIBLE (0) leaves focused at 0, so false is returned and the
                        // default focus search runs.
                        View view = (View) upTarget.invoke();
                        if (view != null) {
                            if (view.getVisibility() != 0) {
                                view = null;
                            }
                            if (view != null) {
                                focused = view.requestFocus() ? 1 : 0;
                            }
                        }
                    } else if (keyCode == 20) {
                        View view2 = (View) downTarget.invoke();
                        if (view2 != null) {
                            if (view2.getVisibility() != 0) {
                                view2 = null;
                            }
                            if (view2 != null) {
                                focused = view2.requestFocus() ? 1 : 0;
                            }
                        }
                    }
                    return focused != 0;
                }
                return false;
            case 5:
                LinkedHashMap linkedHashMap = (LinkedHashMap) first;
                ArrayList arrayList2 = (ArrayList) second;
                if (keyEvent.getAction() == 0 && keyCode == 19) {
                    // Up focuses the text view mapped to the last element of arrayList2. The key
                    // is consumed even when no view is mapped.
                    TextView textView = (TextView) linkedHashMap.get(CollectionUtils.last(arrayList2));
                    if (textView != null) {
                        textView.requestFocus();
                    }
                    return true;
                }
                return false;
            case 6:
                EditText editText = (EditText) first;
                Button button = (Button) second;
                if (keyCode != 19 && keyCode != 20) {
                    return false;
                }
                // Up focuses the edit text and Down the button. Both keys are also consumed on
                // key-up, so the default focus search never sees them.
                if (keyEvent.getAction() == 0) {
                    if (keyCode == 19) {
                        editText.requestFocus();
                    } else {
                        button.requestFocus();
                    }
                }
                return true;
            case 7:
                SearchResultHolder searchResultHolder = (SearchResultHolder) first;
                SearchActivity searchActivity = (SearchActivity) second;
                searchResultHolder.itemView.getClass();
                keyEvent.getClass();
                // Search results grid with four spans: PosterHelper gets the key first, and an
                // unbound holder (position -1) swallows key-down.
                if (!PosterHelper.onPosterKey(searchResultHolder.itemView, keyEvent)) {
                    if (keyEvent.getAction() == 0) {
                        int position2 = searchResultHolder.position();
                        if (position2 == -1) {
                            return true;
                        }
                        RecyclerListView resultsView = searchActivity.rvResults;
                        if (resultsView == null) {
                            ResultUtils.fail("rvResults");
                            throw null;
                        }
                        RecyclerView.LayoutManager resultsLayout = resultsView.getLayoutManager();
                        resultsLayout.getClass();
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) resultsLayout;
                        // Column 0 to 3 of this result, used to detect the left edge.
                        int spanIndex = gridLayoutManager.getSpanSizeLookup().getSpanIndex(position2, 4);
                        if (keyCode != 19) {
                            if (keyCode != 20) {
                                // Left in column 0 moves focus to the search key view.
                                if (keyCode == 21 && spanIndex == 0) {
                                    View btnKeySearch = searchActivity.searchKeyView;
                                    if (btnKeySearch == null) {
                                        ResultUtils.fail("btnKeySearch");
                                        throw null;
                                    }
                                    btnKeySearch.requestFocus();
                                    return true;
                                }
                            } else if (gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position2, 4) == gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(ListUtils.lastIndex(searchActivity.items), 4)) {
                                return true;
                            }
                        } else if (gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position2, 4) <= 1) {
                            searchActivity.findViewById(R.id.search_filter_all).requestFocus();
                            return true;
                        }
                    }
                    handled = false;
                }
                return handled;
            case 8:
                SeriesDetailsActivity seriesDetailsActivity = (SeriesDetailsActivity) first;
                EpisodeRowViewHolder episodeRowViewHolder = (EpisodeRowViewHolder) second;
                if (keyEvent.getAction() != 0) {
                    return false;
                }
                // Left resets episode paging and scrolls the season pager to the selected season.
                if (keyCode == 21) {
                    int marker = SeriesDetailsActivity.ZERO_VALUE;
                    seriesDetailsActivity.getEpisodeScroll().reset();
                    Pager seasonScroll = seriesDetailsActivity.getSeasonScroll();
                    int indexOf = CollectionUtils.indexOf(seriesDetailsActivity.seasonKeys, seriesDetailsActivity.selectedSeason);
                    // A negative index means selectedSeason is not among seasonKeys, so the first
                    // season is used.
                    if (indexOf < 0) {
                        indexOf = 0;
                    }
                    seasonScroll.scrollTo(indexOf);
                    return true;
                } else if (keyCode == 22) {
                    // Right is swallowed so focus stays on the episode row.
                    return true;
                } else {
                    int marker2 = SeriesDetailsActivity.ZERO_VALUE;
                    Pager episodeScroll = seriesDetailsActivity.getEpisodeScroll();
                    int position3 = episodeRowViewHolder.position();
                    // An unbound (negative) position is clamped to 0 before paging with a step of
                    // 1.
                    if (position3 < 0) {
                        position3 = 0;
                    }
                    return episodeScroll.move(keyCode, position3, 1);
                }
            case 9:
                SeriesDetailsActivity seriesDetailsActivity2 = (SeriesDetailsActivity) first;
                SeasonRowViewHolder seasonRowViewHolder = (SeasonRowViewHolder) second;
                if (keyEvent.getAction() != 0) {
                    return false;
                }
                // Season row mirrors the episode row: Left is swallowed.
                if (keyCode == 21) {
                    return true;
                }
                if (keyCode == 22) {
                    int marker3 = SeriesDetailsActivity.ZERO_VALUE;
                    // Right resets season paging and returns the episode pager to its current
                    // index.
                    seriesDetailsActivity2.getSeasonScroll().reset();
                    Pager episodeScroll2 = seriesDetailsActivity2.getEpisodeScroll();
                    episodeScroll2.scrollTo(episodeScroll2.current);
                    return true;
                }
                int marker4 = SeriesDetailsActivity.ZERO_VALUE;
                Pager seasonScroll2 = seriesDetailsActivity2.getSeasonScroll();
                int position4 = seasonRowViewHolder.position();
                if (position4 < 0) {
                    position4 = 0;
                }
                return seasonScroll2.move(keyCode, position4, 1);
            default:
                EpisodePickerView episodePickerView = (EpisodePickerView) first;
                TextView textView3 = (TextView) second;
                // Down on a season label selects that season and scrolls to it. Down is also
                // consumed on key-up.
                if (keyCode != 20) {
                    return false;
                }
                if (keyEvent.getAction() == 0) {
                    Iterable iterable = episodePickerView.seasonViews.entrySet();
                    iterable.getClass();
                    Iterator it = iterable.iterator();
                    Map.Entry entry;
                    // Find the season whose view is this text view.
                    do {
                        if (!it.hasNext()) {
                            // Reached when textView3 is in no entry of seasonViews, so the label
                            // must be registered there before keys arrive.
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        entry = (Map.Entry) it.next();
                    } while (entry.getValue() != textView3);
                    Object key = entry.getKey();
                    key.getClass();
                    episodePickerView.selectSeason(((Number) key).intValue());
                    episodePickerView.scrollToSelected();
                }
                return true;
        }
    }
}
