/*
 * Dismiss listener whose action is chosen by kind at construction. Kind 0 cancels the coroutine
 * Job held in an ObjectHolder, if one is set. Kind 1 clears LoginActivity's profile dialog and may
 * show the login form again. Kind 2 clears MultiScreenActivity's picker dialog. Any other kind
 * calls onDismissed on a DialogOwner.
 */
package unnamed;
import kotlinx.coroutines.Job;

import android.content.DialogInterface;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MultiScreenActivity;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {

        int kind = this.kind;
        Object obj = this.target;

        switch (kind) {

            case 0:
                Job job = (Job) ((ObjectHolder) obj).value;
                if (job != null) {
                    job.cancel(null);
                }

                return;

            case 1:

                LoginActivity loginActivity = (LoginActivity) obj;

                // Acts only when the dismissed dialog is still the activity's current one, so a
                // stale dialog cannot clear a newer reference.
                if (loginActivity.profileDialog == dialog) {
                    loginActivity.profileDialog = null;

                    // The form is shown again only when the dismissal was not suppressed and the
                    // activity is neither finishing nor destroyed.
                    if (!loginActivity.suppressDismissCallback && !loginActivity.isFinishing() && !loginActivity.isDestroyed()) {
                        loginActivity.showLoginForm();
                    }
                }
                return;

            case 2:
                ((MultiScreenActivity) obj).pickerDialog = null;
                return;

            default:
                ((DialogOwner) obj).onDismissed();
                return;

        }
    }
}
