package unnamed;

import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Shows the "read more" button when the synopsis, once laid out, is cut off (its last line is
 * ellipsized); hides it otherwise. The listener stays registered, so a new synopsis is checked
 * again on its next draw.
 */
public final class EllipsisPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final TextView synopsisView;
    public final View readMoreButton;

    public EllipsisPreDrawListener(TextView synopsisView, View readMoreButton) {
        this.synopsisView = synopsisView;
        this.readMoreButton = readMoreButton;
    }

    @Override
    public boolean onPreDraw() {
        Layout layout = synopsisView.getLayout();
        if (layout == null) {
            return true;
        }
        int lines = layout.getLineCount();
        boolean ellipsized = lines > 0 && layout.getEllipsisCount(lines - 1) > 0;
        int visibility = ellipsized ? View.VISIBLE : View.GONE;
        if (readMoreButton.getVisibility() != visibility) {
            readMoreButton.setVisibility(visibility);
            // The layout changes, so this frame is skipped and drawn again with the button.
            return false;
        }
        return true;
    }
}
