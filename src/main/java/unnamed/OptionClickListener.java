/*
 * A click handler for one option in a list panel. It records its StreamType as the current
 * selection in a shared holder, then has ContentListPanel.updateFavoritesView redraw the panel's
 * text views and list from the option map.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.lanrivik.yorch.BoundedTvRecyclerView;

import java.util.LinkedHashMap;

public final class OptionClickListener implements View.OnClickListener {
    public final ObjectHolder holder;
    public final StreamType selected;
    /**
     * An insertion-ordered map, passed unchanged to each update.
     */
    public final LinkedHashMap options;
    public final TextView titleView;
    public final ContentListPanel binder;
    public final TextView labelView;
    public final TextView valueView;
    public final TextView hintView;
    public final BoundedTvRecyclerView listView;
    public final ObjectHolder otherHolder;

    public OptionClickListener(ObjectHolder objectHolder, StreamType streamType, LinkedHashMap linkedHashMap, TextView textView, ContentListPanel contentListPanel, TextView textView2, TextView textView3, TextView textView4, BoundedTvRecyclerView boundedTvRecyclerView, ObjectHolder objectHolder2) {
        this.holder = objectHolder;
        this.selected = streamType;
        this.options = linkedHashMap;
        this.titleView = textView;
        this.binder = contentListPanel;
        this.labelView = textView2;
        this.valueView = textView3;
        this.hintView = textView4;
        this.listView = boundedTvRecyclerView;
        this.otherHolder = objectHolder2;
    }

    @Override
    public final void onClick(View view) {
        ObjectHolder objectHolder = this.holder;
        // The holder is written before the update, which gets the same holder, so the redraw sees
        // the new selection and not the previous one.
        objectHolder.value = this.selected;
        ContentListPanel.updateFavoritesView(this.options, this.titleView, this.binder, this.holder, this.labelView, this.valueView, this.hintView, this.listView, this.otherHolder, true);
    }
}
