/*
 * Focus listener that, by mode, either fades a label in while its view has focus and hides it on
 * loss, or mirrors focus into the label's selected state.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class FocusAlphaListener implements View.OnFocusChangeListener {
    public final int mode;
    public final TextView target;

    public FocusAlphaListener(TextView target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean z) {
        int i = mode;
        TextView textView = target;
        switch (i) {
            case 0:
                // Cancels any running fade before changing visibility; 0 is VISIBLE and 4
                // INVISIBLE, so a hidden label keeps its space in the layout.
                textView.animate().cancel();
                textView.setVisibility((z) ? 0 : 4);
                if (z) {
                    // Alpha is reset to 0 before the 120 ms fade to 1, so each gain of focus
                    // replays the full fade.
                    textView.setAlpha(0.0f);
                    textView.animate().alpha(1.0f).setDuration(120).start();
                    break;
                }
                break;
            default:
                textView.setSelected(z);
                break;
        }
    }
}
