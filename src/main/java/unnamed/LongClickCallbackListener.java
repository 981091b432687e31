/*
 * Long-click listener that passes Boolean.FALSE to the callback's a method.
 */
package unnamed;

import android.view.View;

public final class LongClickCallbackListener implements View.OnLongClickListener {
    public final qg0 callback;

    public LongClickCallbackListener(qg0 function) {
        this.callback = function;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.callback.a(Boolean.FALSE);
        // Returning true marks the long press as consumed, so the view does not also fire a normal
        // click for it.
        return true;
    }
}
