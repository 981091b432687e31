package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

import com.lanrivik.yorch.TvPlayerActivity;

import kotlin.Unit;

/**
 * Live player callbacks by kind: 7 releases the shared player when its binding is released,
 * 13 continues a channel switch once the category is unlocked, 14 gives the focus back to the
 * player when the channel list is left.
 */
public final class IndexedCallback implements Task {
    private final int kind;
    private final Object target;

    public IndexedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 7:
                ((ExoPlayer) target).release();
                return Unit.INSTANCE;
            case 13:
                return ((ChannelCheckTask) target).execute();
            case 14:
                ((TvPlayerActivity) target).requestOverlayFocus();
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("IndexedCallback kind " + kind);
        }
    }
}
