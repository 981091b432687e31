package unnamed;

import android.view.View;

/**
 * selectHandler always runs first, then a handler picked by mode. Modes other than 0 and 1 use
 * tertiaryHandler.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final SavedAccount item;
    public final CategoryPresenter presenter;
    public final int mode;
    public CategoryClickListener(final CategoryPresenter presenter, final SavedAccount item, final int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        final int mode = this.mode;
        final SavedAccount item = this.item;
        final CategoryPresenter presenter = this.presenter;
        switch (mode) {
            default: {
                presenter.selectHandler.accept(item);
                presenter.tertiaryHandler.accept(item);
                return;
            }
            case 1: {
                presenter.selectHandler.accept(item);
                presenter.secondaryHandler.accept(item);
                return;
            }
            case 0: {
                presenter.selectHandler.accept(item);
                // With autoSelect on, selecting the item is enough and primaryHandler is skipped.
                if (!presenter.autoSelect) {
                    presenter.primaryHandler.accept(item);
                }
                return;
            }
        }
    }
}
