package unnamed;

/** The app's name for androidx RecyclerView.Adapter over its ViewHolderBase holders. */
public abstract class RecyclerAdapterBase extends androidx.recyclerview.widget.RecyclerView.Adapter<ViewHolderBase> {
    /** Other name of notifyDataSetChanged. */
    public final void notifyChanged() {
        notifyDataSetChanged();
    }
}
