/*
 * Event that casts the listener it is dispatched to as a PlaybackEventListener and calls
 * onFlagChanged with the stored position info and flag. A listener of another type throws
 * ClassCastException.
 */
package unnamed;

public final class ListenerDispatch implements ListenerEvent {
    public final PlaybackPositionInfo target;
    public final boolean flag;

    public ListenerDispatch(PlaybackPositionInfo playbackPositionInfo, boolean flag) {
        this.target = playbackPositionInfo;
        this.flag = flag;
    }

    @Override
    public final void dispatch(Object listener) {
        ((PlaybackEventListener) listener).onFlagChanged(this.target, this.flag);
    }
}
