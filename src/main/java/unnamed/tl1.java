/*
 * Subclass of RecyclerListView that adds nothing: each of its three constructors passes its
 * arguments unchanged to the matching super constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/** Another name of the app's RecyclerView (see RecyclerListView). */
public class tl1 extends RecyclerListView {
    public tl1(Context context) {
        super(context);
    }

    public tl1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public tl1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
