/*
 * Adapts one band's mixed entry list to two view types: cover cards, whose layout and binding the
 * panel supplies, and a text tile built in code for the see-all entry. The view type is picked per
 * position from the entry's class, so a card holder is never bound to a see-all entry or the
 * reverse. Recycled cards hand their cover back to the panel.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrivik.yorch.R;

import java.util.List;

/**
 * The covers of one My list / history band (ActorCardItem) and its closing "see all" entry
 * (SeeAllRowItem), which opens the whole section of the panel.
 */
public final class ActorRowAdapter extends RecyclerAdapterBase {
    private static final int TYPE_CARD = 0;
    private static final int TYPE_SEE_ALL = 1;

    private final ContentListPanel panel;
    private final int rowIndex;
    private final StreamType kind;
    private final List items;

    public ActorRowAdapter(ContentListPanel panel, int rowIndex, StreamType kind, List items) {
        this.panel = panel;
        this.rowIndex = rowIndex;
        this.kind = kind;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof SeeAllRowItem ? TYPE_SEE_ALL : TYPE_CARD;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CARD) {
            // The card layout follows the panel's collection mode and this band's kind as they are
            // when the holder is created.
            return new Holder(panel.createCardLayout(panel.collectionMode, kind, false));
        }
        TextView more = new TextView(parent.getContext());
        more.setGravity(Gravity.CENTER);
        more.setTextColor(0xFFFFFFFF);
        more.setTextSize(16.0f);
        more.setFocusable(true);
        more.setClickable(true);
        more.setBackgroundResource(R.drawable.yorchflix_vod_action);
        // The tile is 148dp wide and as tall as the row (-1 is MATCH_PARENT), with a 12dp gap
        // after it and 4dp below.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(panel.dp(148), -1);
        params.setMarginEnd(panel.dp(12));
        params.bottomMargin = panel.dp(4);
        more.setLayoutParams(params);
        return new Holder(more);
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        Object entry = items.get(position);
        if (entry instanceof SeeAllRowItem) {
            SeeAllRowItem seeAll = (SeeAllRowItem) entry;
            TextView more = (TextView) holder.itemView;
            // Two lines: the label in the current language (Spanish unless it is "en") and the
            // entry's count, e.g. "See all\n24". The same text serves as the spoken description.
            more.setText((AppLocale.language.equals("en") ? "See all" : "Ver todo") + "\n" + seeAll.count);
            more.setContentDescription(more.getText());
            // The click uses the kind stored in the entry, not this adapter's kind field.
            more.setOnClickListener(view -> panel.showEditDialog(seeAll.kind, false));
            return;
        }
        panel.bindCard((LinearLayout) holder.itemView, ((ActorCardItem) entry).item, false, panel.callback);
    }

    @Override
    public void onViewRecycled(ViewHolderBase holder) {
        // Only card holders are LinearLayouts; the see-all TextView has no cover to release.
        if (holder.itemView instanceof LinearLayout) {
            ContentListPanel.releaseCover(panel, (LinearLayout) holder.itemView);
        }
    }

    static final class Holder extends ViewHolderBase {
        Holder(View view) {
            super(view);
        }
    }
}
