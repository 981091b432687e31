package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import androidx.media3.exoplayer.ExoPlayer;

import com.lanrivik.yorch.PlayerActivity;

import java.util.List;

/** A row of the player's speed popup: plays at that speed, shows it on the speed button and closes the popup. */
public final class SpeedOptionClickListener implements View.OnClickListener {
    private final List speeds;
    private final int index;
    private final ExoPlayer player;
    private final PlayerActivity activity;
    private final PopupWindow popup;

    public SpeedOptionClickListener(List speeds, int index, ExoPlayer player, PlayerActivity activity, PopupWindow popup) {
        this.speeds = speeds;
        this.index = index;
        this.player = player;
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        float speed = ((Number) speeds.get(index)).floatValue();
        player.setPlaybackSpeed(speed);
        activity.updateSpeedLabel(speed);
        popup.dismiss();
    }
}
