/*
 * Collects alert dialog settings in an AlertDialogParams and copies them into a new AlertDialog's
 * controller in create; show does create and shows the result. Setters write only to params, so
 * they must be called before create, and later calls do not change a dialog already made. The
 * resource-id setters return the builder for chaining; the void variants do not.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;

public class DialogBuilder {
    /**
     * Holds a context wrapped in the resolved theme, so loaded text and inflated views use that
     * theme.
     */
    public final AlertDialogParams params;
    public final int themeResId;

    /**
     * Passes theme argument 0, which AlertDialog.resolveDialogTheme resolves.
     */
    public DialogBuilder(Context context) {
        this(context, AlertDialog.resolveDialogTheme(context, 0));
    }

    public DialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public DialogBuilder setView(View view) {
        // The view is stored as footerView, not customView, so create attaches it as the footer.
        params.footerView = view;
        return this;
    }

    public DialogBuilder(Context context, int themeResId) {
        super();
        // The theme is resolved for the wrapper context, but the raw themeResId is kept and passed
        // unchanged to the AlertDialog constructor in create.
        params = new AlertDialogParams(new ContextThemeWrapper(context, AlertDialog.resolveDialogTheme(context, themeResId)));
        this.themeResId = themeResId;
    }

    public AlertDialog show() {
        AlertDialog dialog = this.create();
        dialog.show();
        return dialog;
    }

    public Context getContext() {
        return params.context;
    }

    public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        AlertDialogParams paras = this.params;
        // The resource text is loaded at once through the themed context.
        paras.negativeText = paras.context.getText(textId);
        paras.negativeListener = listener;
        return this;
    }

    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        AlertDialogParams paras = this.params;
        paras.positiveText = paras.context.getText(textId);
        paras.positiveListener = listener;
        return this;
    }

    /**
     * The plain-string variants set the same fields as the resource versions but cannot be
     * chained.
     */
    public final void setNegativeButtonText(String title, LoginDismissListener listener) {
        AlertDialogParams paras = this.params;
        paras.negativeText = title;
        paras.negativeListener = listener;
    }

    public final void setPositiveButtonText(String title, DialogInterface.OnClickListener listener) {
        AlertDialogParams paras = this.params;
        paras.positiveText = title;
        paras.positiveListener = listener;
    }

    /**
     * Storing the listener in neutralListener is what makes create attach an item click listener;
     * checked = true selects the single-choice row layout and choice mode.
     */
    public final void setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        AlertDialogParams paras = this.params;
        paras.items = items;
        paras.neutralListener = listener;
        paras.checkedItem = checkedItem;
        paras.checked = true;
    }

    public AlertDialog create() {
        AlertDialog dialog = new AlertDialog(params.context, this.themeResId);
        // A custom view replaces the title and icon, which are applied only when customView is
        // null; the message, buttons, list and footer are applied in both cases.
        View customView = params.customView;
        if (customView != null) {
            dialog.controller.customView = customView;
        } else {
            CharSequence title = params.title;
            if (title != null) {
                dialog.controller.title = title;
                TextView titleView = dialog.controller.titleView;
                // The controller field keeps the title either way; the view gets the text only if
                // it already exists.
                if (titleView != null) {
                    titleView.setText(title);
                }
            }

            Drawable icon = params.icon;
            if (icon != null) {
                dialog.controller.icon = icon;
                ImageView iconView = dialog.controller.iconView;
                if (iconView != null) {
                    iconView.setVisibility(0);
                    dialog.controller.iconView.setImageDrawable(icon);
                }
            }
        }

        String message = params.message;
        if (message != null) {
            dialog.controller.message = message;
            TextView messageView = dialog.controller.messageView;
            if (messageView != null) {
                messageView.setText(message);
            }
        }
        CharSequence positiveText = params.positiveText;
        if (positiveText != null) {
            // The positive text goes to slot -1 and the negative text to slot -2; a button is
            // added only when its text is set.
            dialog.controller.setButton(-1, positiveText, params.positiveListener);
        }
        CharSequence negativeText = params.negativeText;
        if (negativeText != null) {
            dialog.controller.setButton(-2, negativeText, params.negativeListener);
        }
        // A list is built when items or an adapter is given. A supplied adapter is used as it is;
        // otherwise a ChoiceAdapter is made from items with the row layout chosen by checked.
        if (params.items != null || params.adapter != null) {
            AlertController$RecycleListView listView = (AlertController$RecycleListView) params.inflater.inflate(dialog.controller.listLayout, null);
            int layoutId = params.checked ? dialog.controller.singleChoiceItemLayout : dialog.controller.simpleItemLayout;
            ListAdapter adapter = params.adapter;
            if (adapter == null) {
                adapter = new ChoiceAdapter(params.context, layoutId, 16908308, params.items);
            }
            dialog.controller.adapter = adapter;
            dialog.controller.checkedItem = params.checkedItem;
            if (params.neutralListener != null) {
                listView.setOnItemClickListener(new ItemClickListener(this.params, dialog.controller));
            }
            if (params.checked) {
                listView.setChoiceMode(1);
            }
            dialog.controller.listView = listView;
        }

        View itemImpl = params.footerView;
        if (itemImpl != null) {
            dialog.controller.footerView = itemImpl;
            // footerSpacingSpecified is reset to false whenever a footer view is given.
            dialog.controller.footerSpacingSpecified = false;
        }
        // Every dialog is cancelable, closes on an outside touch and starts with no cancel or
        // dismiss listener; only a key listener from params is carried over.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        DialogInterface.OnKeyListener listAdapterHolder = this.params.listAdapterHolder;
        if (listAdapterHolder != null) {
            dialog.setOnKeyListener(listAdapterHolder);
        }

        return dialog;
    }
}
