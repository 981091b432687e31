package unnamed;

import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrivik.yorch.TvPlayerActivity;

import java.util.List;

/**
 * The guide dialog's answer, on the main thread: while the dialog is open and its channel is
 * still the current one, the programmes become the screen's cached guide (as the now/next panel
 * keeps it) and fill the dialog's now, next and list views.
 */
public final class EpgUpdateTask implements Runnable {
    private final TvPlayerActivity activity;
    private final Dialog dialog;
    private final EpgResponse response;
    private final LiveStream channel;
    private final TextView currentTitle;
    private final TextView currentTime;
    private final ProgressBar currentProgress;
    private final TextView nextTitle;
    private final TextView nextTime;
    private final ProgressBar loading;
    private final tl1 list;
    private final TextView empty;
    private final RowPagerAdapter adapter;

    public EpgUpdateTask(TvPlayerActivity activity, Dialog dialog, EpgResponse response, LiveStream channel,
                         TextView currentTitle, TextView currentTime, ProgressBar currentProgress, TextView nextTitle,
                         TextView nextTime, ProgressBar loading, tl1 list, TextView empty, RowPagerAdapter adapter) {
        this.activity = activity;
        this.dialog = dialog;
        this.response = response;
        this.channel = channel;
        this.currentTitle = currentTitle;
        this.currentTime = currentTime;
        this.currentProgress = currentProgress;
        this.nextTitle = nextTitle;
        this.nextTime = nextTime;
        this.loading = loading;
        this.list = list;
        this.empty = empty;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed() || !dialog.isShowing()) {
            return;
        }
        LiveStream current = FavoritesStore.currentChannel;
        if (current == null || current.getStreamId() != channel.getStreamId()) {
            return;
        }
        List programs = response != null ? response.getPrograms() : null;
        // A null response and a null list both show as an empty guide.
        if (programs == null) {
            programs = EmptyItems.INSTANCE;
        }
        activity.lastStreamId = Integer.valueOf(channel.getStreamId());
        activity.epgList = programs;
        TvPlayerActivity.access$updateEpgPanel(activity, currentTitle, currentTime, currentProgress, nextTitle, nextTime,
                loading, list, empty, adapter, programs);
    }
}
