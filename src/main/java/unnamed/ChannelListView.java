package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/**
 * RecyclerView used in layouts for channel, result and profile lists: another name of the app's
 * RecyclerView (see RecyclerListView). AccountForm, ItemListView, AccountList and ProfileListView
 * name the profile grid below it, so the profile grid (ProfileListView) passes as each of them.
 */
public class ChannelListView extends RecyclerView {
    public ChannelListView(Context context) {
        super(context);
    }

    public ChannelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
