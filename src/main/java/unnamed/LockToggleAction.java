/*
 * Adapts the qg0 one-argument callback to a category's lock menu by building a new TaskRunnable2
 * on every call from the stored fields.
 */
package unnamed;

import android.view.View;

/** Long press on a lockable category: opens its lock/unlock menu (TaskRunnable2 kind 0). */
public final class LockToggleAction implements qg0 {
    private final View view;
    private final StreamType streamType;
    private final Category category;
    private final Task onChanged;
    /**
     * Passed on unchanged so that TaskRunnable2 chooses its behaviour by it.
     */
    private final int kind;

    public LockToggleAction(View view, StreamType streamType, Category category, Task onChanged, int kind) {
        this.view = view;
        this.streamType = streamType;
        this.category = category;
        this.onChanged = onChanged;
        this.kind = kind;
    }

    @Override
    public Object a(Object fromKey) {
        // The incoming argument goes straight to TaskRunnable2, and its result is returned.
        return new TaskRunnable2(view, streamType, category, onChanged, kind).invoke(fromKey);
    }
}
