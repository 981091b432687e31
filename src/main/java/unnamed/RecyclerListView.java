package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The app's base for its RecyclerViews: the real androidx RecyclerView, plus the other member
 * names the app code calls. tl1, RecyclerView and the list classes below it are other names of it.
 * Every holder of the app is a ViewHolderBase and every adapter a RecyclerAdapterBase, so the
 * lookups below return those types.
 */
public class RecyclerListView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerListView(Context context) {
        super(context);
    }

    public RecyclerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public RecyclerAdapterBase getAdapter() {
        return (RecyclerAdapterBase) super.getAdapter();
    }

    @Override
    public ViewHolderBase findViewHolderForAdapterPosition(int position) {
        return (ViewHolderBase) super.findViewHolderForAdapterPosition(position);
    }

    @Override
    @SuppressWarnings("deprecation")
    public ViewHolderBase findViewHolderForPosition(int position) {
        return (ViewHolderBase) super.findViewHolderForPosition(position);
    }

    /** Other names of findViewHolderForAdapterPosition. */
    public final ViewHolderBase D(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    public final ViewHolderBase findViewHolderAt(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    public final ViewHolderBase findViewHolder(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    public final ViewHolderBase holderAt(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    @SuppressWarnings("unchecked")
    public final <T extends ViewHolderBase> T findHolderAt(int position) {
        return (T) findViewHolderForAdapterPosition(position);
    }

    /** Other names of scrollToPosition. */
    public final void b0(int position) {
        scrollToPosition(position);
    }

    public final void scrollToIndex(int position) {
        scrollToPosition(position);
    }

    /** Holder of a child view of some RecyclerView, or null when the view is not a list item. */
    public static ViewHolderBase viewHolderOf(View child) {
        if (child != null && child.getParent() instanceof androidx.recyclerview.widget.RecyclerView) {
            return (ViewHolderBase) ((androidx.recyclerview.widget.RecyclerView) child.getParent()).getChildViewHolder(child);
        }
        return null;
    }
}
