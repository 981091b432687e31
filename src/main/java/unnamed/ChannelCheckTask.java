package unnamed;

import com.lanrivik.yorch.TvPlayerActivity;

import kotlin.Unit;

/**
 * The end of TvPlayerActivity.playChannelIfAllowed, run at once or after the PIN: the channel's
 * category (or favorites) becomes the shown list and the channel plays, keeping a playback that
 * is already running; the flag shows the channel banner.
 */
public final class ChannelCheckTask implements Task {
    private final TvPlayerActivity activity;
    private final String categoryId;
    private final boolean showBanner;
    private final LiveStream channel;

    public ChannelCheckTask(TvPlayerActivity activity, String categoryId, boolean showBanner, LiveStream channel) {
        this.activity = activity;
        this.categoryId = categoryId;
        this.showBanner = showBanner;
        this.channel = channel;
    }

    @Override
    public Object invoke() {
        activity.selectCategory(categoryId);
        activity.playChannel(channel, false, showBanner);
        activity.scrollToPlayingChannel();
        return Unit.INSTANCE;
    }
}
