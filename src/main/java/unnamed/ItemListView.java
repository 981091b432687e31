/*
 * Adds nothing to AccountForm. Its three constructors pass their arguments straight through, so it
 * can be built in code or inflated from layout XML, with or without a default style attribute.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/** Another name of the saved-profiles grid (see ChannelListView). */
public class ItemListView extends AccountForm {
    public ItemListView(Context context) {
        super(context);
    }

    public ItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
