/*
 * Click listener for one SavedAccount item. Every click first runs the holder's clickAction. After
 * that, mode 0 runs selectAction, mode 1 runs secondaryAction and any other mode runs
 * tertiaryAction.
 */
package unnamed;

import android.view.View;

public final class ItemClickListener2 implements View.OnClickListener {
    public final int mode;
    public final CarouselHolder adapterHolder;
    public final SavedAccount item;

    public ItemClickListener2(CarouselHolder adapterHolder, SavedAccount item, int mode) {
        this.mode = mode;
        this.adapterHolder = adapterHolder;
        this.item = item;

    }

    @Override
    public final void onClick(View it) {
        SavedAccount profile = this.item;
        CarouselHolder holder = this.adapterHolder;
        switch (this.mode) {
            case 0:
                holder.clickAction.invoke(profile);
                // In edit mode, a mode 0 click only reports the click and does not select the
                // item.
                if (!holder.editMode) {
                    holder.selectAction.invoke(profile);
                }
                break;
            case 1:
                holder.clickAction.invoke(profile);
                holder.secondaryAction.invoke(profile);
                break;
            default:
                holder.clickAction.invoke(profile);
                holder.tertiaryAction.invoke(profile);
        }
    }
}
