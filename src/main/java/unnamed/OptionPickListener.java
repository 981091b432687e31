package unnamed;

import android.app.Dialog;
import android.view.View;

import java.util.List;

/** A button of the player's option dialog: closes the dialog and hands the chosen option's value to the callback. */
public final class OptionPickListener implements View.OnClickListener {
    private final SuspendFunction1 callback;
    private final List options;
    private final int index;
    private final Dialog dialog;

    public OptionPickListener(SuspendFunction1 callback, List options, int index, Dialog dialog) {
        this.callback = callback;
        this.options = options;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        callback.invoke(((OptionItem) options.get(index)).value);
    }
}
