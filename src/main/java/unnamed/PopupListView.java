package unnamed;

import android.content.Context;
import android.widget.ListView;

/**
 * The list shown inside a drop-down popup (appcompat's DropDownListView role, which the library
 * keeps package-private): a plain ListView that EdgeAutoScrollListener scrolls.
 */
public class PopupListView extends ListView {
    public PopupListView(Context context) {
        super(context);
    }
}
