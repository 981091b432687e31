package unnamed;

import com.lanrivik.yorch.MovieDetailsActivity;

import kotlin.Unit;

/**
 * Movie details functions by kind: 0 its detail presenter (movie mode), any other kind closes the
 * screen when the locked category is not opened.
 */
public final class MovieDetailsAction implements Task {
    private final MovieDetailsActivity activity;
    private final int kind;

    public MovieDetailsAction(MovieDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return new CinemaDetailPresenter(activity, false);
        }
        activity.finish();
        return Unit.INSTANCE;
    }
}
