/*
 * Filters key events sent to a dialog, choosing one of two behaviors by kind; returning true
 * consumes the key.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lanrivik.yorch.MainActivity;
import com.lanrivik.yorch.MultiScreenActivity;

public final class KeyFilterListener implements android.content.DialogInterface.OnKeyListener {
    public final int kind;
    public final Object target;

    public KeyFilterListener(int i, Object obj) {
        kind = i;
        target = obj;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (kind) {
            case 0:
                DpadKeyHandler handler = (DpadKeyHandler) target;
                int flag = MainActivity.DEFAULT_FLAG;
                // Kind 0 acts on key down only (action 0): D-pad left (21) moves focus by -1 and
                // D-pad right (22) by +1; other keys and all key ups pass through.
                if (event.getAction() == 0) {
                    if (keyCode == 21) {
                        handler.moveFocus(-1);
                    } else {
                        if (keyCode != 22) {
                            return false;
                        }
                        handler.moveFocus(1);
                    }
                    return true;
                }
                return false;

            default:
                LoadStatus loadStatus = (LoadStatus) target;
                int index = MultiScreenActivity.DEFAULT_INDEX;
                // Otherwise, while loadStatus.active, D-pad center, Enter and numpad Enter (23,
                // 66, 160) are consumed on both down and up; the up clears active, so later
                // presses pass through.
                if (loadStatus.active &&
                        ListUtils.setOf(new Integer[]{
                                Integer.valueOf(23), Integer.valueOf(66), Integer.valueOf(0xa0)
                        }).contains(Integer.valueOf(keyCode))) {
                    if (event.getAction() == 1) {
                        loadStatus.active = false;
                    }
                    return true;
                }
                break;
        }
        return false;
    }
}
