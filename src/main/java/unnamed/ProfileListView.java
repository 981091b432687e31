package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/** The saved-profiles grid of the login and profile-switch dialogs; its other names are above it. */
public class ProfileListView extends AccountList {
    public ProfileListView(Context context) {
        super(context);
    }

    public ProfileListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
