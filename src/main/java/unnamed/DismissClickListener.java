package unnamed;

import android.app.Dialog;
import android.view.View;

/** A "Done" / "Close" button inside a dialog: closes it (its dismiss listener does the rest). */
public final class DismissClickListener implements View.OnClickListener {
    private final Dialog dialog;

    public DismissClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
