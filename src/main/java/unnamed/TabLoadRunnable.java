/*
 * Defers a progress update: when run, it passes tabIndex, position and tabData to the activity's
 * tabLoadingPresentation.showProgress, reading that field at run time, not at construction.
 */
package unnamed;

import com.lanrivik.yorch.MainActivity;

public final class TabLoadRunnable implements Runnable {
    public final MainActivity activity;
    public final CatalogCounts tabData;
    public final int tabIndex;
    public final int position;

    public TabLoadRunnable(
        MainActivity activity,
        int index,
        int position,
        CatalogCounts data) {
        this.activity = activity;
        this.tabIndex = index;
        this.position = position;
        this.tabData = data;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        FadingView cinemaLoadingScreen = mainActivity.tabLoadingPresentation;
        // An unset presentation is reported through Checks.throwUninitialized; the throw null is
        // reached only if that call returns.
        if (cinemaLoadingScreen == null) {
            Checks.throwUninitialized("tabLoadingPresentation");
            throw null;
        }

        cinemaLoadingScreen.showProgress(this.tabIndex, this.position, this.tabData);
    }
}
