/*
 * Adds no behaviour of its own; each constructor hands its arguments straight to the RecyclerView
 * superclass, including the attribute forms used when inflating layouts.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/** Another name of the app's RecyclerView (see RecyclerListView). */
public class FocusRecyclerView extends RecyclerView {
    public FocusRecyclerView(Context context) {
        super(context);
    }

    public FocusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
