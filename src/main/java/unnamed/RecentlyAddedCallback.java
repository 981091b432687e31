package unnamed;

import com.lanrivik.yorch.SeriesCategoryActivity;

import java.util.List;

/**
 * Receives the full series list (category "0") fetched for the "recently added" row of a
 * SeriesCategoryActivity and hands it to the same loader the screen uses for its local cache, so
 * both paths sort and apply the list the same way under the request id.
 */
public final class RecentlyAddedCallback implements ResultListener {
    public final SeriesCategoryActivity activity;
    public final int requestId;

    public RecentlyAddedCallback(SeriesCategoryActivity activity, int requestId) {
        this.activity = activity;
        this.requestId = requestId;
    }

    @Override
    public final Object onResult(Object obj) {
        List series = (List) obj;
        CoroutineUtils.launch(Localizer.lifecycleScope(activity), null, new RecentlyAddedLoader(activity, requestId, series, 1), 3);
        return VoidResult.INSTANCE;
    }
}
