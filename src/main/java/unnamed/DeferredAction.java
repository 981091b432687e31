/*
 * Runnable that performs one of three deferred UI steps chosen by caseId; in each step target,
 * payload and value have a different meaning. Case 2 moves focus to a row of a list inside a
 * dialog. Case 3 focuses a player container and selects an audio slot. Any other case applies an
 * EPG response to the player activity, but only if the same channel is still current.
 */
package unnamed;
import kotlin.Pair;
import kotlin.collections.EmptyList;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import com.lanrivik.yorch.MultiScreenActivity;
import com.lanrivik.yorch.TvPlayerActivity;

import java.util.List;

public final class DeferredAction implements Runnable {
    /**
     * Selects the branch in run; target and payload must have the types that branch casts them to.
     */
    public final int caseId;
    public final Object target;
    public final int value;
    public final Object payload;

    /**
     * Both constructors fill the same four fields and differ only in their parameter types.
     */
    public DeferredAction(Object host, int viewId, Object fragment, int caseId) {
        super();
        this.caseId = caseId;
        this.target = host;
        this.value = viewId;
        this.payload = fragment;
    }

    public DeferredAction(Object target, KeyEvent.Callback callback, int value, int caseId) {
        super();
        this.caseId = caseId;
        this.target = target;
        this.payload = callback;
        this.value = value;
    }

    @Override
    public final void run() {
        int caseId = this.caseId;
        Object payload = this.payload;
        int value = this.value;
        Object target = this.target;
        switch (caseId) {
            case 2: {
                Dialog dialog = (OptionsDialog) target;
                RecyclerView recyclerView = (RecyclerView) payload;
                // Focus is requested only while the dialog is showing; a position with no holder
                // yields null and is skipped.
                if (dialog.isShowing()) {
                    ViewHolderBase viewHolder = recyclerView.findViewHolderForPosition(value);
                    if (viewHolder != null) {
                        View itemView = viewHolder.itemView;
                        if (itemView != null) {
                            itemView.requestFocus();
                        }
                    }
                }
                return;
            }
            case 3: {
                PlayerHolder holder = (PlayerHolder) target;
                MultiScreenActivity screenActivity = (MultiScreenActivity) payload;
                int defaultIndex = MultiScreenActivity.DEFAULT_INDEX;
                holder.container.requestFocus();
                screenActivity.setAudioSlot(value);
                return;
            }
            default: {
                TvPlayerActivity activity = (TvPlayerActivity) target;
                EpgResponse response = (EpgResponse) payload;
                int zeroFlag = TvPlayerActivity.ZERO_FLAG;
                // The response is dropped if the activity is finishing or destroyed, or if the
                // current channel's stream id no longer equals value, the id the guide was fetched
                // for.
                if (activity.isFinishing()) {
                    return;
                }

                if (activity.isDestroyed()) {
                    return;
                }

                LiveStream channel = FavoritesStore.currentChannel;
                if (channel == null) {
                    return;
                }

                if (channel.getStreamId() != value) {
                    return;
                }

                List programs;
                if (response != null) {
                    programs = response.getPrograms();
                } else {
                    programs = null;
                }

                // A null response or a null program list becomes an empty list, so epgList is
                // never null here.
                if (programs == null) {
                    programs = EmptyList.INSTANCE;
                }

                activity.epgList = programs;
                // lastZapTime is 0 for an empty guide and the current time otherwise.
                activity.lastZapTime = programs.isEmpty() ? 0L : System.currentTimeMillis();
                // Either part of the pair may be null; each present one is converted with
                // toEpgInfo, and both go to showNowNext, nulls included.
                Pair pairs = TvPlayerActivity.findCurrentAndNext(programs);

                ProgramEntry current = (ProgramEntry) pairs.getFirst();
                ProgramEntry next = (ProgramEntry) pairs.getSecond();

                EpgSummary first = null;
                EpgSummary second = null;

                if (current != null) {
                    first = TvPlayerActivity.toEpgInfo(current);
                }
                if (next != null) {
                    second = TvPlayerActivity.toEpgInfo(next);
                }

                activity.showNowNext(first, second);
            }
        }
    }
}
