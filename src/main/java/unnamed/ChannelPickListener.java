/*
 * Rebuilds the multiscreen picker's channel list after a favourite change by calling
 * MultiScreenActivity.refreshChannelList with the captured holders, title view, current channel
 * and list. Because the holders are read when the refresh runs, the rebuilt list follows the
 * category in the holder at that moment.
 */
package unnamed;

import android.widget.TextView;

import com.lanrivik.yorch.MultiScreenActivity;

import kotlin.Unit;

/** A channel of the multiscreen picker was added to or removed from favorites: the list is shown again. */
public final class ChannelPickListener implements SuspendFunction1 {
    private final ObjectHolder categoryHolder;
    private final MultiScreenActivity activity;
    private final TextView titleView;
    private final ObjectHolder channelAdapterHolder;
    private final LiveStream current;
    private final FocusRecyclerView channelList;

    public ChannelPickListener(ObjectHolder categoryHolder, MultiScreenActivity activity, TextView titleView,
                               ObjectHolder channelAdapterHolder, LiveStream current, FocusRecyclerView channelList) {
        this.categoryHolder = categoryHolder;
        this.activity = activity;
        this.titleView = titleView;
        this.channelAdapterHolder = channelAdapterHolder;
        this.current = current;
        this.channelList = channelList;
    }

    @Override
    public Object invoke(Object value) {
        // The value passed in is ignored; the refresh uses only the state captured in the
        // constructor.
        MultiScreenActivity.refreshChannelList(activity, categoryHolder, titleView, channelAdapterHolder, current, channelList, false);
        return Unit.INSTANCE;
    }
}
