/*
 * Contract for a loader that returns its items as a list and loads items given an Android Context.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ContentLoader2 {
    List listItems();

    Object loadItems(Context context);
}
