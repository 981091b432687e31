package unnamed;

import android.view.View;

import com.lanrivik.yorch.MultiScreenActivity;

/** OK on a multiscreen slot: a slot showing a channel becomes the audible one, an empty slot opens the channel picker. */
public final class SlotTapListener implements View.OnClickListener {
    private final int slot;
    private final MultiScreenActivity activity;

    public SlotTapListener(int slot, int kind, MultiScreenActivity activity) {
        this.slot = slot;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.slotChannels.containsKey(slot)) {
            activity.setAudioSlot(slot);
        } else {
            activity.showChannelPicker(slot);
        }
    }
}
