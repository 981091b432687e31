package unnamed;

import android.app.Dialog;
import android.content.Context;

/** Full-screen dialog of the catch-up guide (categories, channels, programmes). */
public class OptionsDialog extends Dialog {
    public OptionsDialog(Context context) {
        this(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    public OptionsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
