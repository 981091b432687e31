package unnamed;

import android.widget.TextView;

/** A row of CallbackHolder: one category name. */
public final class ItemRow extends ViewHolderBase {
    public final TextView nameView;

    public ItemRow(TextView nameView) {
        super(nameView);
        this.nameView = nameView;
    }
}
