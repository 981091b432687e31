/*
 * An st0 consumer that binds an index and a data object at construction and dispatches on type
 * when a is called with a listener. Type 0 calls m5.i with a PlaybackPositionInfo, type 1 calls
 * PlayerListener.e with only the index, and any other type calls PlayerListener.y with a
 * MediaItem.
 */
package unnamed;

public final class ParamBoundConsumer implements st0 {
    public final int type;
    public final Object data;
    public final int index;

    /**
     * The argument order is index, type, data, which differs from the field order.
     */
    public ParamBoundConsumer(int index, int type, Object data) {
        this.type = type;
        this.data = data;
        this.index = index;
    }

    @Override
    public final void a(Object object) {
        int type = this.type;
        int index = this.index;
        Object data = this.data;
        switch (type) {
            case 0: {
                m5 listener = (m5) object;
                PlaybackPositionInfo eventInfo = (PlaybackPositionInfo) data;
                listener.i(eventInfo, index);
                break;
            }
            case 1: {
                PlaybackInfo playbackInfo = (PlaybackInfo) data;
                PlayerListener listener = (PlayerListener) object;
                Timeline timeline = playbackInfo.a;
                listener.e(index);
                break;
            }
            default: {
                PlayerListener s1 = (PlayerListener) object;
                MediaItem mediaItem = (MediaItem) data;
                s1.y(mediaItem, index);
                break;
            }
        }
    }
}
