package unnamed;

import com.lanrivik.yorch.MovieCategoryActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives the full movie list (category "0") fetched for the "recently added" entry and hands it
 * to the loader the screen uses for its local catalogue, under the same request id.
 */
public final class MoviesCallback implements Function1<List, Unit> {
    private final MovieCategoryActivity activity;
    private final int requestId;

    public MoviesCallback(MovieCategoryActivity activity, int requestId, int kind) {
        this.activity = activity;
        this.requestId = requestId;
    }

    @Override
    public Unit invoke(List movies) {
        CoroutineUtils.launch(Localizer.scopeOf(activity), null, new RecentlyAddedLoader(activity, requestId, movies, 0), 3);
        return Unit.INSTANCE;
    }
}
