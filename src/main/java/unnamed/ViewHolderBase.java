package unnamed;

import android.view.View;

/** The app's name for androidx RecyclerView.ViewHolder (sl1); every holder of the app extends it. */
public abstract class ViewHolderBase extends sl1 {
    public ViewHolderBase(View itemView) {
        super(itemView);
    }

    /** Other name of getAbsoluteAdapterPosition: the holder's adapter position, -1 when it has none. */
    public final int position() {
        return getAbsoluteAdapterPosition();
    }
}
