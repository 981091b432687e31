/*
 * Mutable holder that gathers the parts of an alert dialog before it is built. These are the icon,
 * title, message, button texts and listeners, list items or adapter, and custom and footer views.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertDialogParams {
    public Drawable icon;
    public CharSequence title;
    public View customView;
    public String message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public DialogListHolder listAdapterHolder;
    public CharSequence[] items;
    public ListAdapter adapter;
    public DialogInterface.OnClickListener neutralListener;
    public View footerView;
    public boolean checked;
    /**
     * Defaults to -1, a position that no list item has.
     */
    public int checkedItem = -1;
    public final ContextThemeWrapper context;
    public final LayoutInflater inflater;

    public AlertDialogParams(ContextThemeWrapper themeWrapper) {
        this.context = themeWrapper;
        // "layout_inflater" is Context.LAYOUT_INFLATER_SERVICE. Looking it up on the themed
        // wrapper means inflated views pick up that wrapper's theme.
        this.inflater = (LayoutInflater) themeWrapper.getSystemService("layout_inflater");
    }
}
