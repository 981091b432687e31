package unnamed;

import android.view.ViewGroup;

/**
 * RecyclerAdapterBase (androidx RecyclerView.Adapter) under the short member names some app adapters use:
 * a = getItemCount, c = getItemViewType, g = onCreateViewHolder, f = onBindViewHolder,
 * h = onViewRecycled, d = notifyDataSetChanged.
 */
public abstract class uk1 extends RecyclerAdapterBase {
    public abstract int a();

    public int c(int position) {
        return 0;
    }

    public abstract sl1 g(ViewGroup parent, int viewType);

    public abstract void f(sl1 holder, int position);

    public void h(sl1 holder) {
    }

    public final void d() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final int getItemViewType(int position) {
        return c(position);
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return (ViewHolderBase) g(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        f(holder, position);
    }

    @Override
    public final void onViewRecycled(ViewHolderBase holder) {
        h(holder);
    }
}
