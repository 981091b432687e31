package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Cover grid of the My list dialogs. Cards are built and bound by the panel; a click hands the
 * item to callback (ClickActionListener kind 15), onChanged is the card's play/remove action.
 */
public final class ItemsAdapter extends RecyclerView.Adapter<ViewHolderBase> {
    public final ContentListPanel panel;
    public final boolean editMode;
    public final Task onChanged;
    public final Consumer<Object> callback;
    public List items = new ArrayList();

    /** Mask bit 4 leaves onChanged unset. */
    public ItemsAdapter(ContentListPanel panel, boolean editMode, Task onChanged, Consumer<Object> callback, int mask) {
        this.panel = panel;
        this.editMode = editMode;
        this.onChanged = (mask & 4) != 0 ? null : onChanged;
        this.callback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        return ((HistoryItem) items.get(position)).getType().ordinal();
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout card = panel.createCardLayout(true, StreamType.values()[viewType], false);
        return new ViewHolderBase(card) {
        };
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        HistoryItem item = (HistoryItem) items.get(position);
        panel.bindCard((LinearLayout) holder.itemView, item, editMode, onChanged);
        holder.itemView.setOnClickListener(new ClickActionListener(this, 15, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
