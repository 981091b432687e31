package unnamed;

import android.app.Dialog;

import com.lanrivik.yorch.MultiScreenActivity;

import kotlin.Unit;

/**
 * Multiscreen slot callbacks: kind 0 (long press on a slot) opens the slot's options, kind 1
 * (channel picked in the picker) plays the channel in the slot and closes the picker.
 */
public final class SlotCallback implements qg0, SuspendFunction1 {
    private final MultiScreenActivity activity;
    private final int slot;
    private final int kind;

    public SlotCallback(MultiScreenActivity activity, int slot, int kind) {
        this.activity = activity;
        this.slot = slot;
        this.kind = kind;
    }

    @Override
    public Object a(Object value) {
        if (kind == 0) {
            activity.showSlotOptions(slot, Boolean.TRUE.equals(value));
        } else {
            Dialog picker = activity.pickerDialog;
            if (picker != null) picker.dismiss();
            activity.playInSlot(slot, (LiveStream) value);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object value) {
        return a(value);
    }
}
