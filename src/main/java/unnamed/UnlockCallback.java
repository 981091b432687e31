package unnamed;

import com.lanrivik.yorch.MultiScreenActivity;

import kotlin.Unit;

/** Plays the channel in the multiscreen slot once its PIN was entered. */
public final class UnlockCallback implements Task {
    private final MultiScreenActivity activity;
    private final int slot;
    private final LiveStream channel;

    public UnlockCallback(MultiScreenActivity activity, int slot, LiveStream channel, int kind) {
        this.activity = activity;
        this.slot = slot;
        this.channel = channel;
    }

    @Override
    public Object execute() {
        activity.playInSlot(slot, channel);
        return Unit.INSTANCE;
    }
}
