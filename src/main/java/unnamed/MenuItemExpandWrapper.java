/*
 * Adapts an expand listener: each expand or collapse callback wraps the raw MenuItem through
 * itemWrapper, hands it to the wrapped listener and returns that listener's answer unchanged.
 */
package unnamed;

import android.view.MenuItem;

public final class MenuItemExpandWrapper implements MenuItem.OnActionExpandListener {
    public final MenuItemWrapper itemWrapper;
    public final MenuItem.OnActionExpandListener listener;

    public MenuItemExpandWrapper(MenuItemWrapper itemWrapper, MenuItem.OnActionExpandListener listener) {
        this.itemWrapper = itemWrapper;
        this.listener = listener;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        MenuItem myMenuItem = this.itemWrapper.wrap(item);
        return this.listener.onMenuItemActionCollapse(myMenuItem);
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        MenuItem myMenuItem = this.itemWrapper.wrap(item);
        return this.listener.onMenuItemActionExpand(myMenuItem);
    }
}
