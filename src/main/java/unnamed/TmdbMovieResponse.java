/*
 * Holds a list of CinemaRelatedTitle results. equals, hashCode and toString are based only on that
 * list, which may be null.
 */
package unnamed;

import java.util.List;

public final class TmdbMovieResponse {
    private List<CinemaRelatedTitle> results;

    public final List<CinemaRelatedTitle> getResults() {
        return this.results;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TmdbMovieResponse)) {
            return false;
        }
        // Two responses are equal when EqualityUtils.areEqual accepts their result lists, however
        // the instances differ.
        return EqualityUtils.areEqual(this.results, ((TmdbMovieResponse) obj).results);
    }

    @Override
    public final int hashCode() {
        // Zero when results is null.
        return this.results == null ? 0 : this.results.hashCode();
    }

    @Override
    public final String toString() {
        return "TmdbMovieResponse(results=" + this.results + ")";
    }
}
