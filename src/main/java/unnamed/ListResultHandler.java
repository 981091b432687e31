/*
 * Turns a Retrofit response or failure into exactly one call of the next function. On success,
 * kinds 1 and 2 replace a null body with EmptyValues.EMPTY_LIST and store it in AppSettings
 * (liveCategories or liveStreams) before passing it on. Kind 0 and all other kinds pass the body
 * as it is, which can be null. On failure, kind 1 hands back the categories from the last stored
 * success, kind 2 an empty list, and every other kind null.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapts a network callback to a one-result callback. Kind 1 caches categories, kind 2 caches series,
 * and other kinds pass the data through.
 */
public final class ListResultHandler<T> implements Callback<T> {

    public final Function1 next;
    public final int kind;

    public ListResultHandler(Function1 condition, int type) {
        this.kind = type;
        this.next = condition;
    }

    @Override
    public final void onResponse(Call p0, Response result) {
        int i = this.kind;
        Function1 next = this.next;

        switch (i) {
            case 0:
                next.invoke(result.body());
                return;
            case 1:
                List<Category> categories = (List<Category>) result.body();
                List<Category> destination = categories != null ? categories : EmptyValues.EMPTY_LIST;
                // The cache is written before next runs, so next can already read the fresh value
                // from AppSettings.liveCategories.
                AppSettings.liveCategories = destination;
                next.invoke(destination);
                return;
            case 2:
                List<SeriesInfo> series = (List<SeriesInfo>) result.body();
                List<SeriesInfo> list = series != null ? series : EmptyValues.EMPTY_LIST;

                AppSettings.liveStreams = (List) list;
                next.invoke(list);
                return;
            default:
                next.invoke(result.body());
                return;
        }
    }

    @Override
    public final void onFailure(Call p0, Throwable t) {
        Function1 next = this.next;
        int i = this.kind;

        switch (i) {
            case 0:
                next.invoke(null);
                return;
            case 1:
                next.invoke(AppSettings.liveCategories);
                return;
            case 2:
                next.invoke(EmptyValues.EMPTY_LIST);
                return;
            default:
                next.invoke(null);
                return;
        }
    }
}
