package unnamed;

import com.lanrivik.yorch.TvPlayerActivity;

import kotlin.Unit;

/** After the PIN: the live player plays the channel with the same two options it was asked with. */
public final class ChannelPlayTask implements Task {
    private final TvPlayerActivity activity;
    private final LiveStream channel;
    private final boolean first;
    private final boolean second;

    public ChannelPlayTask(TvPlayerActivity activity, LiveStream channel, boolean first, boolean second) {
        this.activity = activity;
        this.channel = channel;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        activity.playChannel(channel, first, second);
        return Unit.INSTANCE;
    }
}
