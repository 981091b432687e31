package unnamed;

import com.lanrivik.yorch.TvPlayerActivity;

import kotlin.Unit;

/**
 * The PIN prompt for the channel to restore was cancelled. On opening (fallback set) the screen
 * shows "All channels" and plays its first unlocked channel, as when nothing can be restored;
 * otherwise focus just goes back to the player.
 */
public final class ChannelSwitchCallback implements Task {
    private final TvPlayerActivity activity;
    private final boolean fallback;

    public ChannelSwitchCallback(TvPlayerActivity activity, boolean fallback, int kind) {
        this.activity = activity;
        this.fallback = fallback;
    }

    @Override
    public Object invoke() {
        if (fallback) {
            activity.selectCategory("0");
            for (Object item : activity.visibleChannels) {
                activity.playChannel((LiveStream) item, false, false);
                break;
            }
        }
        activity.requestOverlayFocus();
        return Unit.INSTANCE;
    }
}
