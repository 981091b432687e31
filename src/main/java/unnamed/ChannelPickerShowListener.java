/*
 * When the picker dialog shows, finds the index of the category whose id equals
 * categoryHolder.value in activity.categories. It scrolls the category list to that index and, in
 * a posted step, focuses that row.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrivik.yorch.MultiScreenActivity;

import java.util.List;

/** The multiscreen channel picker opened: its selected category comes into view and takes focus. */
public final class ChannelPickerShowListener implements DialogInterface.OnShowListener {
    private final FocusRecyclerView categoryList;
    private final MultiScreenActivity activity;
    private final ObjectHolder categoryHolder;

    public ChannelPickerShowListener(FocusRecyclerView categoryList, MultiScreenActivity activity, ObjectHolder categoryHolder) {
        this.categoryList = categoryList;
        this.activity = activity;
        this.categoryHolder = categoryHolder;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // If no id matches, including when the holder is empty, position stays 0 and the first
        // category is used.
        int position = 0;
        List categories = activity.categories;
        for (int i = 0; i < categories.size(); i++) {
            if (((Category) categories.get(i)).getCategoryId().equals(categoryHolder.value)) {
                position = i;
                break;
            }
        }
        // Copied into an effectively final local so the lambda can capture it.
        int target = position;
        categoryList.scrollToPosition(target);
        // Posted so the row is looked up after the scroll has laid it out; if the row is still
        // missing, the list itself takes focus.
        categoryList.post(() -> {
            RecyclerView.ViewHolder holder = categoryList.findViewHolderForAdapterPosition(target);
            (holder != null ? holder.itemView : categoryList).requestFocus();
        });
    }
}
