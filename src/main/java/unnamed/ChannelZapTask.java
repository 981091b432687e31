package unnamed;

import com.lanrivik.yorch.TvPlayerActivity;

import kotlin.Unit;

/** Retries TvPlayerActivity.zapToChannel once the channel's PIN was entered. */
public final class ChannelZapTask implements Task {
    private final TvPlayerActivity activity;
    private final LiveStream channel;
    private final boolean typed;

    public ChannelZapTask(TvPlayerActivity activity, LiveStream channel, boolean typed, int kind) {
        this.activity = activity;
        this.channel = channel;
        this.typed = typed;
    }

    @Override
    public Object execute() {
        activity.zapToChannel(channel, typed);
        return Unit.INSTANCE;
    }
}
