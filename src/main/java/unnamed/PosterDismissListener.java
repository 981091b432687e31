package unnamed;

import android.content.DialogInterface;
import android.view.View;

/** When a poster menu closes, the poster's press state is cleared and it gets the focus back. */
public final class PosterDismissListener implements DialogInterface.OnDismissListener {
    public final View anchor;
    public final int kind;

    public PosterDismissListener(View anchor, int kind) {
        this.anchor = anchor;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        PosterHelper.clearPosterGesture(anchor);
        anchor.requestFocus();
    }
}
