package unnamed;

import java.util.List;

/**
 * Rail item callbacks of the cinema browser: kind 0 opens the item, kind 1 shows the focused
 * item in the hero and preloads the details of the next ones.
 */
public final class RowUpdater {
    private final CinemaBrowseView browse;
    private final int kind;

    public RowUpdater(CinemaBrowseView browse, int kind) {
        this.browse = browse;
        this.kind = kind;
    }

    public void bind(CatalogTile item, List<CatalogTile> next) {
        if (kind == 0) {
            browse.getOnSelect().invoke(item);
        } else {
            CinemaBrowseView.showDetails(browse, item, next, false);
        }
    }

    public void onFocus(CatalogTile item, List<CatalogTile> next) {
        bind(item, next);
    }
}
