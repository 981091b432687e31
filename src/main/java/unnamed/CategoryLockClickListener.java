package unnamed;

import android.content.DialogInterface;

/**
 * The lock menu of a category: its one item locks the category, or unlocks it when the saved
 * lock is set; then onChanged runs.
 */
public final class CategoryLockClickListener implements DialogInterface.OnClickListener {
    private final ViewContext activity;
    private final StreamType streamType;
    private final Category category;
    private final boolean locked;
    private final Task onChanged;

    public CategoryLockClickListener(ViewContext activity, StreamType streamType, Category category, boolean locked, Task onChanged) {
        this.activity = activity;
        this.streamType = streamType;
        this.category = category;
        this.locked = locked;
        this.onChanged = onChanged;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LockManager.setLockSaved(activity, streamType, category.getCategoryId(), !locked);
        if (onChanged != null) {
            onChanged.invoke();
        }
    }
}
