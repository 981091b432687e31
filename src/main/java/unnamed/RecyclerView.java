/*
 * Subclass of tl1 that adds no behaviour: each of its three constructors passes its arguments
 * unchanged to the matching tl1 constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/** Another name of the app's RecyclerView (see RecyclerListView). */
public class RecyclerView extends tl1 {
    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
