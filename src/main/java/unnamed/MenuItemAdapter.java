/*
 * Presents a menu's items through an Android list adapter and hides one of them: the item in
 * menu.r that is identical to menu.D. updateCheckedIndex records where that item sits, getCount
 * reports one fewer row, and getItem shifts positions at or after it by one, so the hidden item is
 * skipped without copying the list. useAllItems decides whether rows come from menu.r or menu.l().
 * notifyDataSetChanged recomputes the hidden position before observers are told.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuItemAdapter extends BaseAdapter {
    public final boolean useAllItems;
    public final LayoutInflater inflater;
    public boolean forceShowIcon;
    // Position of the expanded item, which is left out of the list; -1 if there is none
    public int checkedIndex;
    public final MenuBuilder menu;
    public final int itemLayoutRes;

    public MenuItemAdapter(MenuBuilder menuBuilder, LayoutInflater layoutInflater, boolean useAllItems, int itemLayoutRes) {
        checkedIndex = -1;
        this.useAllItems = useAllItems;
        this.inflater = layoutInflater;
        this.menu = menuBuilder;
        this.itemLayoutRes = itemLayoutRes;
        updateCheckedIndex();
    }

    public final void updateCheckedIndex() {
        MenuItemImpl expandedItem = menu.D;
        if (expandedItem != null) {
            menu.i();
            ArrayList<MenuItemImpl> items = menu.r;
            int itemCount = items.size();
            for (int i = 0; i < itemCount; i++) {
                if (((MenuItemImpl) items.get(i)) == expandedItem) {
                    checkedIndex = i;
                    return;
                }
            }
        }
        checkedIndex = -1;
    }

    @Override
    public MenuItemImpl getItem(int i) {
        ArrayList<MenuItemImpl> items;
        if (useAllItems) {
            menu.i();
            items = menu.r;
        } else {
            items = menu.l();
        }
        // Example: with checkedIndex 2, positions 0 and 1 map to indexes 0 and 1, and position 2
        // maps to index 3, skipping the hidden entry.
        int off = checkedIndex;
        if (off >= 0 && i >= off) {
            i++;
        }
        return items.get(i);
    }

    @Override
    public int getCount() {
        ArrayList<MenuItemImpl> items;
        if (useAllItems) {
            this.menu.i();
            items = this.menu.r;
        } else {
            items = this.menu.l();
        }
        return this.checkedIndex < 0 ? items.size() : items.size() - 1;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(this.itemLayoutRes, parent, false);
        }
        MenuItemImpl item = this.getItem(position);
        int itemGroup = item.j;
        int previousGroup = itemGroup;
        // The first row compares its j with itself, so it never gets a divider; a later row gets
        // one only when menu.m() is true and its j differs from the row above.
        if (position - 1 >= 0) {
            previousGroup = this.getItem(position - 1).j;
        }
        boolean hasDivider = this.menu.m() && itemGroup != previousGroup;
        // The inflated layout must be a view that is both a ListMenuItemView and a MenuItemView,
        // or these casts throw ClassCastException.
        ListMenuItemView itemView = (ListMenuItemView) convertView;
        itemView.setGroupDividerEnabled(hasDivider);
        MenuItemView menuView = (MenuItemView) convertView;
        if (this.forceShowIcon) {
            itemView.setForceShowIcon(true);
        }
        menuView.initialize(this.getItem(position));
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // The index is recomputed before super so that observers calling getCount or getItem
        // during the notification already see the new hidden position.
        updateCheckedIndex();
        super.notifyDataSetChanged();
    }
}
