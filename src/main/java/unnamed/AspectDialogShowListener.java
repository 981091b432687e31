/*
 * When the dialog shows, walks the pairs of scale mode and button and compares each mode with the
 * activity's current resizeMode. Each button is marked selected or not by that match, and the
 * matching button also requests focus.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.lanrivik.yorch.TvPlayerActivity;

import kotlin.Pair;

/** The live player's aspect dialog opened: the button of the scale mode in use is marked and focused. */
public final class AspectDialogShowListener implements DialogInterface.OnShowListener {
    private final Iterable buttons;
    private final TvPlayerActivity activity;

    public AspectDialogShowListener(Iterable buttons, int kind, TvPlayerActivity activity) {
        this.buttons = buttons;
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        for (Object entry : buttons) {
            Pair modeButton = (Pair) entry;
            View button = (View) modeButton.getSecond();
            // Every button gets setSelected, true or false, so a mark left from an earlier showing
            // is cleared.
            boolean current = modeButton.getFirst() == activity.resizeMode;
            button.setSelected(current);
            if (current) {
                button.requestFocus();
            }
        }
    }
}
