package unnamed;

import com.lanrivik.yorch.MainActivity;

/** A locked channel after the PIN: tuned in the preview, or opened full screen if it is already playing. */
public final class LockedChannelAction implements Task {
    private final LiveStream channel;
    private final MainActivity activity;

    public LockedChannelAction(LiveStream channel, MainActivity activity) {
        this.channel = channel;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        LiveStream playing = FavoritesStore.currentChannel;
        if (playing == null || playing.getStreamId() != channel.getStreamId()) {
            activity.tuneChannel(channel, true);
        } else {
            activity.playLiveChannel(channel);
        }
        return kotlin.Unit.INSTANCE;
    }
}
