/*
 * Abstract type joining component-callback and context-menu roles with three further interfaces.
 */
package unnamed;

import android.content.ComponentCallbacks;
import android.view.View;

public abstract class ComponentHostBase implements ComponentCallbacks, View.OnCreateContextMenuListener, ls0, tc2, mq1 {
}
