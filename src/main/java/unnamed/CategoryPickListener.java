/*
 * Handles a category choice in the multiscreen channel picker. The chosen category's id goes into
 * the shared categoryHolder, and the category adapter, if one is set, marks it as selected. Then
 * MultiScreenActivity.refreshChannelList rebuilds the channel list and is given that same holder.
 */
package unnamed;

import android.widget.TextView;

import com.lanrivik.yorch.MultiScreenActivity;

import kotlin.Unit;

/** A category chosen in the multiscreen channel picker: it is marked and its channels fill the list. */
public final class CategoryPickListener implements qg0 {
    private final MultiScreenActivity activity;
    private final ObjectHolder categoryHolder;
    private final ObjectHolder categoryAdapterHolder;
    private final TextView titleView;
    private final ObjectHolder channelAdapterHolder;
    private final LiveStream current;
    private final FocusRecyclerView channelList;

    public CategoryPickListener(MultiScreenActivity activity, ObjectHolder categoryHolder, ObjectHolder categoryAdapterHolder,
                                TextView titleView, ObjectHolder channelAdapterHolder, LiveStream current,
                                FocusRecyclerView channelList, int kind) {
        this.activity = activity;
        this.categoryHolder = categoryHolder;
        this.categoryAdapterHolder = categoryAdapterHolder;
        this.titleView = titleView;
        this.channelAdapterHolder = channelAdapterHolder;
        this.current = current;
        this.channelList = channelList;
    }

    @Override
    public Object a(Object value) {
        // The value must be a Category, or the cast throws ClassCastException.
        String categoryId = ((Category) value).getCategoryId();
        categoryHolder.value = categoryId;
        // The adapter holder can still be empty, and then only the holder and the channel list are
        // updated.
        CallbackHolder categories = (CallbackHolder) categoryAdapterHolder.value;
        if (categories != null) {
            categories.setSelected(categoryId);
        }
        MultiScreenActivity.refreshChannelList(activity, categoryHolder, titleView, channelAdapterHolder, current, channelList, false);
        // The interface returns Object, so Unit.INSTANCE stands for "no result".
        return Unit.INSTANCE;
    }
}
