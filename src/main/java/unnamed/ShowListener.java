package unnamed;

import android.content.DialogInterface;
import android.view.View;

import java.util.List;

/** The player's option dialog opened: focus goes to the current option, or to the first one. */
public final class ShowListener implements DialogInterface.OnShowListener {
    private final List buttons;

    public ShowListener(int kind, List buttons) {
        this.buttons = buttons;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (buttons.isEmpty()) {
            return;
        }
        View target = (View) buttons.get(0);
        for (Object item : buttons) {
            if (((View) item).isSelected()) {
                target = (View) item;
                break;
            }
        }
        target.requestFocus();
    }
}
