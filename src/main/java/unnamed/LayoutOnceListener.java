/*
 * One-shot layout listener: after the next layout of the view it is attached to, it unregisters
 * itself and asks the row holder at the host's selected index to restore focus. Both mode branches
 * do the same thing. The holder is used only if it is a CategoryRowViewHolder, and nothing happens
 * when holderAt returns null or another type.
 */
package unnamed;

import android.view.View;

public final class LayoutOnceListener implements android.view.View.OnLayoutChangeListener {

    public final int mode;
    public final CinemaRailView host;

    public LayoutOnceListener(CinemaRailView host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override public final void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int orr, int ob) {
        int i = mode;
        CinemaRailView rv = host;
        switch (i) {
            default:
                // The listener removes itself first, so the restore runs only once even when
                // further layouts follow.
                v.removeOnLayoutChangeListener(this);
                ViewHolderBase h = rv.holderAt(rv.selectedIndex);
                Object o = h;
                // instanceof is false for null, so a missing holder leaves vh null and
                // restoreFocus is skipped.
                if (!(h instanceof CategoryRowViewHolder)) {
                    o = null;
                }
                CategoryRowViewHolder vh = (CategoryRowViewHolder)o;
                if (vh != null) {
                    vh.restoreFocus();
                }
                return;
            case 0:
                v.removeOnLayoutChangeListener(this);
                h = rv.holderAt(rv.selectedIndex);
                o = h;
                if (!(h instanceof CategoryRowViewHolder)) {
                    o = null;
                }
                vh = (CategoryRowViewHolder)o;
                if (vh != null) {
                    vh.restoreFocus();
                }
                return;
        }
    }
}
