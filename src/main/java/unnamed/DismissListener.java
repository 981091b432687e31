package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.lanrivik.yorch.PlayerActivity;

/**
 * A dialog closed. Kinds 0 and 1 (the My list editor and section dialogs): the panel forgets it as
 * its open dialog and shows the list again, as edits may have removed covers. Kind 2 (the
 * player's option dialog): focus returns to the control that opened it.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    private final Object host;
    private final Object target;
    private final int kind;

    public DismissListener(ContentListPanel panel, Dialog dialog, int kind) {
        this((Object) panel, dialog, kind);
    }

    public DismissListener(PlayerActivity activity, View anchor, int kind) {
        this((Object) activity, anchor, kind);
    }

    private DismissListener(Object host, Object target, int kind) {
        this.host = host;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (kind == 2) {
            ((PlayerActivity) host).setPendingFocusView((View) target);
            return;
        }
        ContentListPanel panel = (ContentListPanel) host;
        if (panel.activeDialog == target) {
            panel.activeDialog = null;
        }
        panel.refresh();
    }
}
