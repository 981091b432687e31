package unnamed;

import kotlin.Unit;

/**
 * Cinema browser callbacks chosen by kind: 0 and 1 hand out a new card for the rails (with
 * progress overlays) or the category grid (with titles); 2 leaves the grid upwards to the sort
 * button; 3 redraws the category list after a category was locked or unlocked.
 */
public final class Callback2 implements Task {
    private final CinemaBrowseView browse;
    private final int kind;

    public Callback2(CinemaBrowseView browse, int kind) {
        this.browse = browse;
        this.kind = kind;
    }

    public Object acquire() {
        return invoke();
    }

    public Object call() {
        return invoke();
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return new CinemaCardHolder(browse, false, true);
            case 1:
                return new CinemaCardHolder(browse, true, false);
            case 2:
                return browse.getSortButton().requestFocus();
            default:
                if (browse.getCategoryList().getAdapter() != null) browse.getCategoryList().getAdapter().notifyDataSetChanged();
                return Unit.INSTANCE;
        }
    }
}
