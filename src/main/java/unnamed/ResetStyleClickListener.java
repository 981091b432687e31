/*
 * Click handler that puts a fresh default SubtitleStyle into the shared holder, then lets the
 * refresh routine apply it to the preview, player and rows.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.lanrivik.yorch.AspectRatioPlayerView;
import com.lanrivik.yorch.PlayerActivity;

import java.util.ArrayList;

/** "Reset" in the subtitle style dialog: back to the default style (normal size, white, no background), then shown and stored by PlayerMenuClickListener.refreshStyle. */
public final class ResetStyleClickListener implements View.OnClickListener {
    private final ObjectHolder styleHolder;
    private final PlayerActivity activity;
    private final TextView preview;
    private final AspectRatioPlayerView playerView;
    private final ArrayList rows;

    public ResetStyleClickListener(ObjectHolder styleHolder, PlayerActivity activity, TextView preview,
                                   AspectRatioPlayerView playerView, ArrayList rows) {
        this.styleHolder = styleHolder;
        this.activity = activity;
        this.preview = preview;
        this.playerView = playerView;
        this.rows = rows;
    }

    @Override
    public void onClick(View view) {
        // A new object on every click, so the holder never shares a style instance changed by
        // earlier edits.
        SubtitleStyle defaults = new SubtitleStyle(1, 0, 1);
        // Must precede refreshStyle, which reads the style from the holder rather than taking it
        // as an argument.
        styleHolder.value = defaults;
        PlayerMenuClickListener.refreshStyle(styleHolder, activity, preview, playerView, rows);
    }
}
