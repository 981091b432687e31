package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Whether a catalogue item may be listed among the newest titles: it must not be adult by its name
 * or by its category in categories. Kind 1 checks a movie (VodStream), kind 0 a series
 * (SeriesInfo2).
 */
public final class SortKeyFunction implements Function1<Object, Object> {
    public final int kind;
    public final List<Category> categories;

    public SortKeyFunction(int kind, List<Category> categories) {
        this.kind = kind;
        this.categories = categories;
    }

    @Override
    public Object invoke(Object item) {
        if (kind == 1) {
            VodStream movie = (VodStream) item;
            return !TitleFilter.isAdultEntry(movie.getName(), movie.getCategoryId(), categories);
        }
        SeriesInfo2 series = (SeriesInfo2) item;
        return !TitleFilter.isAdultEntry(series.getName(), series.getCategoryId(), categories);
    }
}
