package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

/** A My list band: its title and the horizontal row of covers (children 0 and 1 of root). */
public final class ActorRowHolder extends ViewHolderBase {
    public final TextView titleView;
    public final tl1 rowView;

    public ActorRowHolder(LinearLayout root) {
        super(root);
        this.titleView = (TextView) root.getChildAt(0);
        this.rowView = (tl1) root.getChildAt(1);
    }
}
