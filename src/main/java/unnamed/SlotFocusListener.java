package unnamed;

import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;

import com.lanrivik.yorch.MultiScreenActivity;

import java.util.Map;

/** Focus moved on a multiscreen slot: the selection marks are redrawn around the audible slot. */
public final class SlotFocusListener implements View.OnFocusChangeListener {
    private final MultiScreenActivity activity;
    private final int slot;

    public SlotFocusListener(MultiScreenActivity activity, int slot) {
        this.activity = activity;
        this.slot = slot;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int audible = -1;
        for (Object entry : activity.players.entrySet()) {
            Map.Entry slotPlayer = (Map.Entry) entry;
            if (((ExoPlayer) slotPlayer.getValue()).getVolume() > 0f) {
                audible = (Integer) slotPlayer.getKey();
            }
        }
        activity.updateAudioIndicators(audible);
    }
}
