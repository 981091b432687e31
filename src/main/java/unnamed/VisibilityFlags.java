/*
 * Immutable set of six flags, one per home section, set once by the constructor in parameter
 * order; since all six arguments are positional booleans, swapping two at a call site shows the
 * wrong sections.
 */
package unnamed;

/** Which home sections the panel configuration shows. */
public final class VisibilityFlags {
    public final boolean showTv;
    public final boolean showHighlights;
    public final boolean showMovies;
    public final boolean showSeries;
    public final boolean showKids;
    public final boolean showExplore;

    public VisibilityFlags(boolean showTv, boolean showHighlights, boolean showMovies, boolean showSeries, boolean showKids, boolean showExplore) {
        this.showTv = showTv;
        this.showHighlights = showHighlights;
        this.showMovies = showMovies;
        this.showSeries = showSeries;
        this.showKids = showKids;
        this.showExplore = showExplore;
    }
}
