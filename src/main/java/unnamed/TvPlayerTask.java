/*
 * Performs one of the player screen's deferred actions, picked by index: twelve numbered cases
 * plus a default, most of them moving focus to or hiding a view held by TvPlayerActivity, or
 * delegating to one of its methods. Views are read from the activity only when the task runs, and
 * a branch that finds its view unset ends by throwing instead of returning. Only index 0 skips its
 * work when the activity is finishing or destroyed; the other branches make no such check.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanrivik.yorch.TvPlayerActivity;

/**
 * Runs one of the player screen's deferred UI actions, selected by {@link #index}.
 */
public final class TvPlayerTask implements Runnable {

    /**
     * Selects the branch in run: values 0 to 11 each pick a numbered case, and any other value
     * falls through to the search-field branch.
     */
    public final int index;
    public final TvPlayerActivity activity;

    public TvPlayerTask(TvPlayerActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                TvPlayerActivity tvPlayerActivity0 = this.activity;
                // If the activity is finishing or destroyed, the task returns without reading
                // playerView. The unset-view check is reached only while the activity is still
                // live.
                if (!tvPlayerActivity0.isFinishing() && !tvPlayerActivity0.isDestroyed()) {
                    View playerView = tvPlayerActivity0.playerView;
                    if (playerView != null) {
                        playerView.requestFocus();
                    } else {
                        // If throwUninitialized returns normally, throw null raises a
                        // NullPointerException, so this branch never completes normally. The same
                        // pattern ends every branch below that finds its view unset.
                        ResultUtils.throwUninitialized("playerView");
                        throw null;
                    }
                }
                return;
            case 1:
                this.activity.hidePlayerControls();
                return;
            case 2:
                TvPlayerActivity tvPlayerActivity = this.activity;
                View frameLayout = tvPlayerActivity.btnPlayerChannels;
                if (frameLayout != null) {
                    frameLayout.requestFocus();
                    return;
                } else {
                    ResultUtils.throwUninitialized("btnPlayerChannels");
                    throw null;
                }
            case 3:
                this.activity.hideOverlays(false);
                return;
            case 4:
                this.activity.commitZapNumber();
                return;
            case 5:
                TvPlayerActivity tvPlayerActivity2 = this.activity;
                View view = tvPlayerActivity2.tvChannelZapNumber;
                if (view != null) {
                    // 8 is View.GONE, so the zap number also stops taking layout space instead of
                    // only becoming invisible.
                    view.setVisibility(8);
                    return;
                } else {
                    ResultUtils.throwUninitialized("tvChannelZapNumber");
                    throw null;
                }
            case 6:
                TvPlayerActivity tvPlayerActivity3 = this.activity;
                View linearLayout = tvPlayerActivity3.playerChannelChangeBanner;
                if (linearLayout != null) {
                    linearLayout.setVisibility(8);
                    return;
                } else {
                    ResultUtils.throwUninitialized("playerChannelChangeBanner");
                    throw null;
                }
            case 7:
                this.activity.loadCachedData();
                return;
            case 8:
                TvPlayerActivity tvPlayerActivity4 = this.activity;
                ChannelAdapter channelAdapter = tvPlayerActivity4.channelAdapter;
                if (channelAdapter != null) {
                    RecyclerListView channelListView = tvPlayerActivity4.rvChannels;
                    if (channelListView != null) {
                        // The current channel comes from shared FavoritesStore state, not from the
                        // activity. When none is set, null is passed in place of a stream id.
                        LiveStream currentChannel = FavoritesStore.currentChannel;
                        channelAdapter.scrollToChannel(channelListView, currentChannel != null ? Integer.valueOf(currentChannel.getStreamId()) : null);
                        return;
                    } else {
                        ResultUtils.throwUninitialized("rvChannels");
                        throw null;
                    }
                } else {
                    ResultUtils.throwUninitialized("channelAdapter");
                    throw null;
                }
            case 9:
                TvPlayerActivity tvPlayerActivity5 = this.activity;
                View linearLayout2 = tvPlayerActivity5.playerOptionsLayout;
                if (linearLayout2 != null) {
                    // 0 is View.VISIBLE. Focus moves to the aspect button only while the options
                    // layout is shown; when the layout is hidden or gone, the task returns without
                    // touching focus.
                    if (linearLayout2.getVisibility() == 0) {
                        View imageView = tvPlayerActivity5.btnPlayerAspect;
                        if (imageView != null) {
                            imageView.requestFocus();
                            return;
                        } else {
                            ResultUtils.throwUninitialized("btnPlayerAspect");
                            throw null;
                        }
                    }
                    return;
                }
                ResultUtils.throwUninitialized("playerOptionsLayout");
                throw null;
            case 10:
                TvPlayerActivity tvPlayerActivity6 = this.activity;
                View focusTextView = tvPlayerActivity6.playerEpgSummary;
                if (focusTextView != null) {
                    focusTextView.requestFocus();
                    return;
                } else {
                    ResultUtils.throwUninitialized("playerEpgSummary");
                    throw null;
                }
            case 11:
                TvPlayerActivity tvPlayerActivity7 = this.activity;
                View frameLayout2 = tvPlayerActivity7.btnPlayerAudio;
                if (frameLayout2 != null) {
                    frameLayout2.requestFocus();
                    return;
                } else {
                    ResultUtils.throwUninitialized("btnPlayerAudio");
                    throw null;
                }
            // Reached for index 12 and for any value outside 0 to 11, including negatives.
            default:
                TvPlayerActivity tvPlayerActivity8 = this.activity;
                EditText focusEditText = tvPlayerActivity8.etFullChannelSearch;
                if (focusEditText != null) {
                    focusEditText.requestFocus();
                    // The field is read again before each use, and each read is null-checked
                    // separately. Every path that finds it unset ends in the uninitialized report.
                    EditText focusEditText2 = tvPlayerActivity8.etFullChannelSearch;
                    if (focusEditText2 != null) {
                        CharSequence text = focusEditText2.getText();
                        // Puts the cursor after the last character: text "abc" gives selection 3,
                        // and null text gives 0.
                        focusEditText2.setSelection(text != null ? text.length() : 0);
                        Object systemService = tvPlayerActivity8.getSystemService("input_method");
                        // The instanceof test leaves inputMethodManager null if the service is
                        // missing or of another type. The keyboard request is then skipped, while
                        // the selection and updateSearchFocus still run.
                        InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                        if (inputMethodManager != null) {
                            EditText focusEditText3 = tvPlayerActivity8.etFullChannelSearch;
                            if (focusEditText3 != null) {
                                // Flag 1 is InputMethodManager.SHOW_IMPLICIT, which asks for the
                                // keyboard without forcing it, so the system may decline.
                                inputMethodManager.showSoftInput(focusEditText3, 1);
                            } else {
                                ResultUtils.throwUninitialized("etFullChannelSearch");
                                throw null;
                            }
                        }
                        // Runs on every path that reaches it, whether or not the keyboard request
                        // was made, after focus and cursor placement are done.
                        tvPlayerActivity8.updateSearchFocus();
                        return;
                    }
                    ResultUtils.throwUninitialized("etFullChannelSearch");
                    throw null;
                }
                ResultUtils.throwUninitialized("etFullChannelSearch");
                throw null;
        }
    }
}
