/*
 * When a slot's options dialog closes, clears the activity's reference to it and returns focus to
 * that slot's container.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;

import com.lanrivik.yorch.MultiScreenActivity;

/** A slot's options dialog closed: it is forgotten and focus returns to the slot. */
public final class OptionsDismissListener implements DialogInterface.OnDismissListener {
    private final MultiScreenActivity activity;
    private final AlertDialog dialog;
    private final int slot;

    public OptionsDismissListener(MultiScreenActivity activity, AlertDialog dialog, int slot) {
        this.activity = activity;
        this.dialog = dialog;
        this.slot = slot;
    }

    @Override
    public void onDismiss(DialogInterface dismissed) {
        // The reference is cleared only if it still points at this dialog, so a newer options
        // dialog opened since then stays recorded.
        if (activity.optionsDialog == dialog) {
            activity.optionsDialog = null;
        }
        // The refocus is skipped when the slots are gone or a picker dialog is open, so focus is
        // not pulled out from under the picker.
        if (activity.slots != null && activity.pickerDialog == null) {
            ((PlayerHolder) activity.slots.get(slot)).container.requestFocus();
        }
    }
}
