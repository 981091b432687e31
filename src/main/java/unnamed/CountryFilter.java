package unnamed;

import java.util.Comparator;
import java.util.List;

/** Orders translations by their country's place in the preferred list; countries not listed come last. */
public final class CountryFilter implements Comparator<TmdbTranslationSet> {
    private final List<String> countries;

    public CountryFilter(int kind, List<String> countries) {
        this.countries = countries;
    }

    @Override
    public int compare(TmdbTranslationSet a, TmdbTranslationSet b) {
        return Integer.compare(rank(a), rank(b));
    }

    private int rank(TmdbTranslationSet set) {
        int index = countries.indexOf(set.getCountry());
        return index < 0 ? Integer.MAX_VALUE : index;
    }
}
