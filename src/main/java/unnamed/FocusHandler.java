package unnamed;

import android.graphics.Rect;
import android.view.View;

import com.lanrivik.yorch.ActorDetailsActivity;
import com.lanrivik.yorch.SeriesDetailsActivity;

/**
 * Focus gains by kind: 0 the actor page's biography button (the page returns to its top), 2 a
 * card of a detail-screen row (the whole row is brought on screen), 3 an episode row (it becomes
 * the episode pager's current row).
 */
public final class FocusHandler implements View.OnFocusChangeListener {
    private final Object host;
    private final int kind;
    private final Object target;

    public FocusHandler(ActorDetailsActivity activity, int kind) {
        this(activity, kind, null);
    }

    public FocusHandler(Object host, int kind, Object target) {
        this.host = host;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        switch (kind) {
            case 0:
                ((ActorDetailsActivity) host).scrollToRow(0);
                return;
            case 2:
                View row = (View) target;
                row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), false);
                return;
            default:
                int position = ((EpisodeRowViewHolder) target).position();
                if (position >= 0) {
                    Pager episodes = ((SeriesDetailsActivity) host).getEpisodeScroll();
                    episodes.current = position;
                    episodes.position = position;
                }
                return;
        }
    }
}
