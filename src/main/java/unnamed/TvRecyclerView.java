/*
 * Adds nothing to ChannelListView. The constructors only forward, so layouts can inflate it
 * through the two- and three-argument forms.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/** Another name of the app's RecyclerView (see RecyclerListView). */
public class TvRecyclerView extends ChannelListView {
    public TvRecyclerView(Context context) {
        super(context);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
