package unnamed;

import android.view.ViewGroup;

import java.util.List;

/**
 * The cards of one rail. Cards are the browse view's poster cards (with the progress line on a
 * Continue watching rail); focusing one records the rail's position and shows its details
 * (FocusRowListener), OK opens it through the rail binder, and the keys move between rails
 * (KeyListener).
 */
public final class CardRowAdapter extends RecyclerAdapterBase {
    public final List items;
    public final CinemaRailView host;
    public final boolean ranked;
    public final boolean watching;
    public final CategoryRowViewHolder row;

    public CardRowAdapter(List items, CinemaRailView host, boolean ranked, boolean watching, CategoryRowViewHolder row) {
        this.items = items;
        this.host = host;
        this.ranked = ranked;
        this.watching = watching;
        this.row = row;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // The rails view is a direct child of its browse view, the cards' owner.
        CinemaBrowseView browse = (CinemaBrowseView) host.getParent();
        return new CinemaCardHolder(browse, false, watching);
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        CinemaCardHolder card = (CinemaCardHolder) holder;
        CatalogTile tile = (CatalogTile) items.get(position);
        card.bind(tile);
        card.itemView.setOnFocusChangeListener(new FocusRowListener(host, row, position, items));
        card.itemView.setOnKeyListener(new KeyListener(card, row, position));
        card.itemView.setOnClickListener(v -> host.railBinder.bind(tile, ListUtils.take(ListUtils.drop(items, position + 1), 2)));
    }

    @Override
    public void onViewRecycled(ViewHolderBase holder) {
        ((CinemaCardHolder) holder).unbind();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
