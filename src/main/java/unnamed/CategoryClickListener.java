package unnamed;

import android.view.View;

/**
 * The home's profile card listener: clickAction always runs first, then an action picked by mode.
 * Modes other than 0 and 1 use tertiaryAction.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final SavedAccount item;
    public final CarouselHolder presenter;
    public final int mode;
    public CategoryClickListener(final CarouselHolder presenter, final SavedAccount item, final int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        final int mode = this.mode;
        final SavedAccount item = this.item;
        final CarouselHolder presenter = this.presenter;
        switch (mode) {
            default: {
                presenter.clickAction.invoke(item);
                presenter.tertiaryAction.invoke(item);
                return;
            }
            case 1: {
                presenter.clickAction.invoke(item);
                presenter.secondaryAction.invoke(item);
                return;
            }
            case 0: {
                presenter.clickAction.invoke(item);
                // In edit mode, selecting the item is enough and selectAction is skipped.
                if (!presenter.editMode) {
                    presenter.selectAction.invoke(item);
                }
                return;
            }
        }
    }
}
