/*
 * One key listener class shared by several screens. A listener built with an actor page only
 * handles up and down on that page's biography button. Otherwise kind picks how callback is cast:
 * 0 for the cinema browser, 1 for the main activity's tab row, and any other value for the episode
 * picker. Returning true consumes the key, so the default focus search does not run.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanrivik.yorch.ActorDetailsActivity;
import com.lanrivik.yorch.MainActivity;
import com.lanrivik.yorch.R;

import java.util.ArrayList;

/**
 * Key event handler
 */
public final class KeyHandler implements View.OnKeyListener {
    public final int kind;
    public final KeyEvent.Callback callback;
    /**
     * In kind 1 this is looked up among tab view ids with indexOf, so it holds a view id there.
     * The other kinds compare it with row indexes.
     */
    public final int position;

    /** Set on the actor page's biography button instead of callback. */
    public final ActorDetailsActivity actorPage;

    public KeyHandler(KeyEvent.Callback listener, int position, int kind) {
        this.kind = kind;
        this.callback = listener;
        this.position = position;
        this.actorPage = null;
    }

    /**
     * The actor page's biography button (kind 0), the top of the page: down moves to the first
     * row while there is one, up stays; both are consumed on key down.
     */
    public KeyHandler(int kind, ActorDetailsActivity actorPage) {
        this.kind = kind;
        this.callback = null;
        this.position = 0;
        this.actorPage = actorPage;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (actorPage != null) {
            // Only the key-down action of DPAD up (19) or down (20) is handled. Key-up events and
            // all other keys go to the default handling.
            if (event.getAction() != KeyEvent.ACTION_DOWN || (keyCode != 19 && keyCode != 20)) {
                return false;
            }
            if (keyCode == 20 && !actorPage.visibleItems.isEmpty()) {
                actorPage.scrollToRow(1);
            }
            return true;
        }
        int kind = this.kind;
        int position = this.position;
        KeyEvent.Callback callback = this.callback;
        boolean z = false;
        switch (kind) {
            case 0:
                CinemaBrowseView cinemaBrowseView = (CinemaBrowseView) callback;
                view.getClass();
                event.getClass();
                // The poster handler gets the first chance at the key. If it declines, a key-down
                // up is consumed only on row 0, so focus cannot leave the top. Right closes the
                // drawer and is consumed. Every other key and every key-up passes on.
                if (!PosterHelper.onPosterKey(view, event)) {
                    if (event.getAction() != 0) {
                        return false;
                    }
                    if (keyCode == 19) {
                        if (position != 0) {
                            return false;
                        }
                    } else if (keyCode != 22) {
                        return false;
                    } else {
                        int i = CinemaBrowseView.NONE;
                        cinemaBrowseView.closeDrawer(true);
                    }
                }
                return true;
            case 1:
                MainActivity mainActivity = (MainActivity) callback;
                int i2 = MainActivity.DEFAULT_FLAG;
                if (event.getAction() == 0) {
                    switch (keyCode) {
                        case 20:
                            // For down, the activity's handleDownKey decides whether the key is
                            // consumed.
                            z = mainActivity.handleDownKey();
                            break;
                        case 21:
                        case 22:
                            // The tab order is the search tab followed by the visible tabs.
                            // Example: with [search, A, B] and position A at index 1, right
                            // focuses B at index 2. Left on search gives -1, which is out of
                            // range, so the key is not consumed. A position missing from the list
                            // has index -1, so right then moves to search.
                            ArrayList concat = ListUtils.concat(CommonValues.listOf(R.id.tab_search), mainActivity.visibleTabIds());
                            int indexOf = concat.indexOf(position);
                            int i3 = indexOf + ((keyCode == 22) ? 1 : -1);
                            if (i3 >= 0 && i3 < concat.size()) {
                                mainActivity.findViewById(((Number) concat.get(i3)).intValue()).requestFocus();
                                z = true;
                                break;
                            }
                            break;
                    }
                }
                return z;
            default:
                EpisodePickerView episodePickerView = (EpisodePickerView) callback;
                if (event.getAction() == 0) {
                    switch (keyCode) {
                        // Up moves focus to the label of the selected season. Down is always
                        // consumed. Left is consumed only on the first episode and right only on
                        // the last, so focus stays inside the row's ends. Other keys and all
                        // key-up events are not consumed.
                        case 19:
                            View view2 = (TextView) episodePickerView.seasonViews.get(episodePickerView.selectedSeason);
                            if (view2 != null) {
                                view2.requestFocus();
                            }
                            break;
                        case 20:
                            break;
                        case 21:
                            if (position == 0) {
                                break;
                            }
                            return false;
                        case 22:
                            if (position == CollectionUtils.lastIndex(episodePickerView.visibleEpisodes)) {
                                break;
                            }
                            return false;
                        default:
                            return false;
                    }
                    z = true;
                }
                return z;
        }
    }
}
