package unnamed;

import java.util.List;

/**
 * Adapts a network callback to a ResultListener. Kind 1 caches categories, kind 2 caches series,
 * and other kinds pass the data through.
 */
public final class ListResultHandler implements LoadCallback2 {

    public final ResultListener next;
    public final int kind;

    public ListResultHandler(ResultListener condition, int type) {
        this.kind = type;
        this.next = condition;
    }

    @Override
    public final void onSuccess(Call2 p0, ApiResponse result) {
        int i = this.kind;
        ResultListener next = this.next;

        switch (i) {
            case 0:
                next.onResult(result.data);
                return;
            case 1:
                List<Category> categories = (List<Category>) result.data;
                // A null body becomes the shared empty list, so listeners and the cache never hold
                // null.
                List<Category> destination = categories != null ? categories : EmptyValues.EMPTY_LIST;
                AppSettings.liveCategories = destination;
                next.onResult(destination);
                return;
            case 2:
                List<SeriesInfo> series = (List<SeriesInfo>) result.data;
                List<SeriesInfo> list = series != null ? series : EmptyValues.EMPTY_LIST;

                AppSettings.liveStreams = (List) list;
                next.onResult(list);
                return;
            default:
                next.onResult(result.data);
                return;
        }
    }

    @Override
    public final void onFailure(Call2 p0, Throwable t) {
        ResultListener next = this.next;
        int i = this.kind;

        switch (i) {
            case 0:
                next.onResult(null);
                return;
            case 1:
                // Failure falls back to the last cached categories instead of an empty list.
                next.onResult(AppSettings.liveCategories);
                return;
            case 2:
                // Series failures give an empty list, not the cached series.
                next.onResult(EmptyValues.EMPTY_LIST);
                return;
            default:
                next.onResult(null);
                return;
        }
    }
}
