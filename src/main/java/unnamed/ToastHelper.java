/*
 * Three names for one call. Each returns a new Toast that is not yet visible, so the caller must
 * still call show().
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Toasts, as some screens name Toast.makeText. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast make(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
