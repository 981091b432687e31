/*
 * Reports one entry's enabled value as event 1033 through the owner's dispatcher, tagged with the
 * current playback position info.
 */
package unnamed;

public final class PlayerEventRunnable implements Runnable {
    public final PlayerInternals owner;
    public final int index;
    public final boolean enabled;

    public PlayerEventRunnable(PlayerInternals owner, int index, boolean enabled) {
        this.owner = owner;
        this.index = index;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        PlayerInternals owner = this.owner;
        Dispatcher2 dispatcher2 = owner.eventDispatcher;
        // index must be within owner.entries, or this lookup throws when the runnable runs.
        int id = owner.entries[index].id;
        PlaybackPositionInfo positionInfo = dispatcher2.currentPositionInfo();
        dispatcher2.dispatch(positionInfo, 1033, new Logger2(positionInfo, index, id, enabled));
    }
}
