package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/** Another name of the saved-profiles grid (see ChannelListView). */
public class AccountForm extends ChannelListView {
    public AccountForm(Context context) {
        super(context);
    }

    public AccountForm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccountForm(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
