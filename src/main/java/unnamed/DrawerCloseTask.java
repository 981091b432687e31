package unnamed;

/**
 * Posted after the category drawer closes: unless another open or close came since (token), focus
 * returns to the open category page or to the selected rail.
 */
public final class DrawerCloseTask implements Runnable {
    private final int token;
    private final int kind;
    private final CinemaBrowseView browse;

    public DrawerCloseTask(int token, int kind, CinemaBrowseView browse) {
        this.token = token;
        this.kind = kind;
        this.browse = browse;
    }

    @Override
    public void run() {
        if (token != browse.getTransitionToken() || browse.getMenuOpen()) {
            return;
        }
        if (browse.getPageState() != null) {
            browse.getDrawerView().restoreFocus();
            return;
        }
        CinemaRailView rails = browse.getRailsView();
        int last = Math.max(rails.rails.size() - 1, 0);
        rails.selectRail(Math.min(Math.max(rails.selectedIndex, 0), last));
    }
}
