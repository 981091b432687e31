package unnamed;

import android.content.Context;

/**
 * Smooth scroll of the actor page to one of its rows: the row ends aligned with the top of the
 * list, so the whole row and its title are on screen.
 */
public final class PositionScroller extends SmoothScroller {
    public PositionScroller(Context context, int position) {
        super(context);
        setTargetPosition(position);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
