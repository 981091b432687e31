package unnamed;

import com.lanrivik.yorch.TvPlayerActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The live player's server answers, by kind: 0 live categories, 1 live channels (both fill the
 * lists as the saved-data path of loadCachedData does), 2 the short EPG of stream streamId
 * (shown by DeferredAction).
 */
public final class LiveLoadCallback implements Function1<Object, Unit> {
    private final TvPlayerActivity activity;
    private final int streamId;
    private final int kind;

    public LiveLoadCallback(TvPlayerActivity activity, int streamId, int kind) {
        this.activity = activity;
        this.streamId = streamId;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object result) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return Unit.INSTANCE;
        }
        switch (kind) {
            case 0:
                activity.categories.clear();
                activity.categories.add(new Category("-1", AppLocale.language.equals("en") ? "Favorites" : "Favoritos"));
                activity.categories.add(new Category("0", AppLocale.language.equals("en") ? "All channels" : "Todos los canales"));
                if (result != null) {
                    activity.categories.addAll((List) result);
                }
                activity.rebuildFavoriteIds();
                TvPlayerActivity.access$populateCategoryAdapter(activity);
                break;
            case 1:
                activity.allChannels.clear();
                if (result != null) {
                    activity.allChannels.addAll((List) result);
                }
                activity.rebuildBlockedIds();
                TvPlayerActivity.access$applyChannelList(activity, streamId);
                break;
            default:
                // Applied on the main thread, and only while this stream is still the current one.
                activity.handler.post(new DeferredAction(activity, streamId, result, 4));
                break;
        }
        return Unit.INSTANCE;
    }
}
