package unnamed;

import com.lanrivik.yorch.ActorLayoutManager;
import com.lanrivik.yorch.MovieDetailsActivity;
import com.lanrivik.yorch.SeriesDetailsActivity;

import kotlin.Unit;

/**
 * No-argument functions chosen by kind. 0 builds the actor page's vertical layout manager;
 * 13/17 tell a details screen's progress checkpoint whether the screen is in front, and 14
 * refreshes the movie's Continue watching button; 8, 10, 11 and 15 are the "nothing to do"
 * defaults (no action, no next focus target).
 */
public final class FixedBuffer implements Task {
    private final int kind;
    private final Object target;

    public FixedBuffer(int kind) {
        this(kind, null);
    }

    public FixedBuffer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return new ActorLayoutManager(1);
            case 13:
                return ((MovieDetailsActivity) target).hasWindowFocus();
            case 14:
                ((MovieDetailsActivity) target).updateContinueWatching();
                return Unit.INSTANCE;
            case 17:
                return ((SeriesDetailsActivity) target).hasWindowFocus();
            case 10:
                return null;
            default:
                return Unit.INSTANCE;
        }
    }
}
