package unnamed;

import android.content.DialogInterface;

import com.lanrivik.yorch.LoginActivity;

/**
 * Dismisses the dialog whatever button was pressed. The which argument is ignored.
 */
public final class LoginDismissListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Reads a static field of the activity without using it.
        boolean pending = LoginActivity.pendingSplashReturn;
        dialogInterface.dismiss();
    }
}
