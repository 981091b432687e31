package unnamed;

import android.view.View;

/**
 * Focus gains by kind: 1 a card of the category grid (the grid remembers it and loads the next
 * page when the focus nears the end), 4 an episode of the player's episode picker (its synopsis
 * is shown).
 */
public final class ItemFocusListener implements View.OnFocusChangeListener {
    private static final int PRELOAD_DISTANCE = 8;

    private final Object source;
    private final int kind;
    private final Object target;

    public ItemFocusListener(Object source, int kind, Object target) {
        this.source = source;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        if (kind == 4) {
            ((EpisodePickerView) source).showSynopsis((Episode) target);
            return;
        }
        CinemaCategoryGridView grid = (CinemaCategoryGridView) target;
        int position = ((CinemaCardHolder) source).getBindingAdapterPosition();
        if (position < 0) {
            return;
        }
        grid.focusedIndex = position;
        if (position >= grid.items.size() - PRELOAD_DISTANCE) {
            grid.loadNextPage();
        }
    }
}
