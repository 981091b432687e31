package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/** The RecyclerView the TV player's settings list is built on. */
public class ScrollingListView extends RecyclerListView {
    public ScrollingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
