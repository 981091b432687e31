/*
 * Subclass that adds nothing of its own. Each of its three constructors passes its arguments
 * straight to the matching parent constructor, so it can be created in code or inflated from XML.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/** Another name of the app's RecyclerView (see RecyclerListView). */
public class CatalogRecyclerView extends RecyclerView {
    public CatalogRecyclerView(Context context) {
        super(context);
    }

    public CatalogRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CatalogRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
