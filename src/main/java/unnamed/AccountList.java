package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/** Another name of the saved-profiles grid (see ChannelListView). */
public class AccountList extends ItemListView {
    public AccountList(Context context) {
        super(context);
    }

    public AccountList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccountList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
