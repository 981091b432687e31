package unnamed;

import android.content.DialogInterface;
import android.view.View;

/** A menu opened from a view closed: focus returns to that view. */
public final class ViewDismissListener implements DialogInterface.OnDismissListener {
    private final View view;

    public ViewDismissListener(View view, int kind) {
        this.view = view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        view.requestFocus();
    }
}
