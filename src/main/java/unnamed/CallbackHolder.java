package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrivik.yorch.R;

import java.util.List;

/**
 * Live TV category list. A click hands the category to callback; the key listener
 * (KeyEventHandler kind 0) moves along the rows, runs upAction above the first row and
 * rightAction (or jumps to the channel list when showChannels) on the right key.
 */
public final class CallbackHolder extends RecyclerAdapterBase {
    public final List<Category> items;
    public String selectedId;
    public final qg0 callback;
    public MainActionTask rightAction;
    public MainActionTask upAction;
    public boolean showChannels;
    public boolean enabled = true;
    private RecyclerView recyclerView;

    /** Mask bit 4 leaves rightAction unset. */
    public CallbackHolder(List<Category> items, String selectedId, MainActionTask rightAction, qg0 callback, int mask) {
        this.items = items;
        this.selectedId = selectedId;
        this.rightAction = (mask & 4) != 0 ? null : rightAction;
        this.callback = callback;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        recyclerView = view;
    }

    @Override
    public ItemRow onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemRow((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderBase row, int position) {
        ItemRow holder = (ItemRow) row;
        Category category = items.get(position);
        holder.nameView.setText(category.getCategoryName());
        holder.nameView.setSelected(category.getCategoryId() != null && category.getCategoryId().equals(selectedId));
        holder.nameView.setOnClickListener(v -> callback.a(category));
        holder.nameView.setOnKeyListener(new KeyEventHandler(this, 0, holder));
        LockManager.applyLockIcon(holder.nameView, StreamType.LIVE, category);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setSelected(String categoryId) {
        selectedId = categoryId;
        notifyDataSetChanged();
    }

    /** Focuses the row delta places away from holder's row, if there is one. */
    public void moveFocus(ItemRow holder, int delta) {
        int target = holder.getBindingAdapterPosition() + delta;
        if (recyclerView == null || target < 0 || target >= items.size()) return;
        recyclerView.scrollToPosition(target);
        recyclerView.post(() -> {
            RecyclerView.ViewHolder row = recyclerView.findViewHolderForAdapterPosition(target);
            if (row != null) row.itemView.requestFocus();
        });
    }
}
