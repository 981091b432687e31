/*
 * Reacts to a dialog cancel by switching on handlerType. Type 0 drops any in-flight login attempt
 * on the owning LoginActivity before it shows the form, and any other type throws
 * IllegalArgumentException naming the type.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrivik.yorch.LoginActivity;

/**
 * Type 0 resets the login screen on cancel. The library role R8 merged in here (any other type)
 * is in DialogCancelHandlerLibraryRoles.
 */
public final class DialogCancelHandler implements DialogInterface.OnCancelListener {
    public final int handlerType;
    public final Object owner;

    public DialogCancelHandler(int handlerType, Object owner) {
        this.handlerType = handlerType;
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int i = this.handlerType;
        Object obj = this.owner;
        switch (i) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) obj;
                // Incrementing requestGeneration makes runnables tagged with the old generation
                // fail their generation checks.
                loginActivity.requestGeneration++;
                loginActivity.connecting = false;
                loginActivity.cancelAutoLogin();
                // These static fields are shared by all LoginActivity instances, so a queued
                // splash return or login message is discarded as well.
                LoginActivity.pendingSplashReturn = false;
                LoginActivity.pendingLoginMessage = null;
                loginActivity.showLoginForm();
                return;
            default:
                throw new IllegalArgumentException("DialogCancelHandler type " + i);
        }
    }
}
