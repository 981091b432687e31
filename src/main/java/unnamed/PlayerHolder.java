package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

/** One multiscreen slot: its focusable container, player view, empty hint, channel label and audio mark. */
public final class PlayerHolder {
    public final FrameLayout container;
    public final PlayerView playerView;
    public final View emptyView;
    public final TextView label;
    public final ImageView audioState;

    public PlayerHolder(FrameLayout container, PlayerView playerView, View emptyView, TextView label, ImageView audioState) {
        this.container = container;
        this.playerView = playerView;
        this.emptyView = emptyView;
        this.label = label;
        this.audioState = audioState;
    }
}
