/*
 * Reacts to focus changes on list rows, with kind choosing between two behaviors. Kinds 0, 1 and 2
 * serve saved-account rows: gaining focus passes the account to the adapter's clickAction and then
 * posts a ScrollToViewRunnable for the row, the three differing only in the integer given to that
 * runnable; losing focus does nothing. Any other kind serves channel rows, keeping the row view
 * selected while focused or while its stream id matches the adapter's selected id, and calling the
 * SelectionControl's onFocusLost when focus leaves.
 */
package unnamed;

import android.view.View;

public final class FocusChangeHandler3 implements android.view.View.OnFocusChangeListener {
    public final int kind;
    public final RecyclerAdapterBase holder;
    public final Object item;
    public final ViewHolderBase presenter;

    public FocusChangeHandler3(RecyclerAdapterBase holder, Object item, ViewHolderBase presenter, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
        this.presenter = presenter;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: {
                CarouselHolder adapter = (CarouselHolder) holder;
                SavedAccount profile = (SavedAccount) item;
                SavedAccountViewHolder2 holder = (SavedAccountViewHolder2) presenter;
                if (hasFocus) {
                    adapter.clickAction.invoke(profile);
                    // Posted to the row's message queue, so the scroll runs only after this focus
                    // callback and the click action have returned.
                    holder.itemView.post(new ScrollToViewRunnable(holder, 1));
                }
                return;
            }

            case 1:
                CarouselHolder adapter1 = (CarouselHolder) holder;
                SavedAccount profile1 = (SavedAccount) item;
                SavedAccountViewHolder2 holder1 = (SavedAccountViewHolder2) presenter;
                if (hasFocus) {
                    adapter1.clickAction.invoke(profile1);
                    holder1.itemView.post(new ScrollToViewRunnable(holder1, 0));
                }
                return;

            case 2:
                CarouselHolder adapter2 = (CarouselHolder) holder;
                SavedAccount profile2 = (SavedAccount) item;
                SavedAccountViewHolder2 holder2 = (SavedAccountViewHolder2) presenter;
                if (hasFocus) {
                    adapter2.clickAction.invoke(profile2);
                    holder2.itemView.post(new ScrollToViewRunnable(holder2, 2));
                }
                return;
        }

        ChannelAdapter channelAdapter = (ChannelAdapter) holder;
        LiveStream channel = (LiveStream) item;
        SelectionControl control = (SelectionControl) presenter;
        boolean selected = true;
        if (!hasFocus) {
            Integer selectedId = channelAdapter.selectedId;
            int streamId = channel.getStreamId();
            // Example: with selectedId 5, an unfocused row for stream 5 stays selected and one for
            // stream 7 is deselected; a null selectedId deselects every unfocused row.
            if (selectedId == null || selectedId != streamId) {
                selected = false;
            }
        }
        view.setSelected(selected);

        if (!hasFocus) {
            control.onFocusLost();
        }
    }
}
