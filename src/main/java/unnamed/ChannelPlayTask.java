package unnamed;

import com.lanrivik.yorch.TvPlayerActivity;

import kotlin.Unit;

/** Retries TvPlayerActivity.playChannel with the same flags once the channel's PIN was entered. */
public final class ChannelPlayTask implements Task {
    private final TvPlayerActivity activity;
    private final LiveStream channel;
    private final boolean reload;
    private final boolean banner;

    public ChannelPlayTask(TvPlayerActivity activity, LiveStream channel, boolean reload, boolean banner) {
        this.activity = activity;
        this.channel = channel;
        this.reload = reload;
        this.banner = banner;
    }

    @Override
    public Object execute() {
        activity.playChannel(channel, reload, banner);
        return Unit.INSTANCE;
    }
}
