package unnamed;

import com.lanrivik.yorch.TvPlayerActivity;

import kotlin.Unit;

/** After the PIN: the live player zaps to the channel it was asked for. */
public final class ChannelZapTask implements Task {
    private final TvPlayerActivity activity;
    private final LiveStream channel;
    private final boolean followCategory;

    public ChannelZapTask(TvPlayerActivity activity, LiveStream channel, boolean followCategory, int kind) {
        this.activity = activity;
        this.channel = channel;
        this.followCategory = followCategory;
    }

    @Override
    public Object invoke() {
        activity.zapToChannel(channel, followCategory);
        return Unit.INSTANCE;
    }
}
