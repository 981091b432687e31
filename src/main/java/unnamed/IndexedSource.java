/*
 * Pairs an ActivationController with an int index as a CatalogListener and adds no behaviour of
 * its own.
 */
package unnamed;

public final class IndexedSource implements CatalogListener {
    public final ActivationController source;
    public final int index;

    public IndexedSource(final ActivationController source, final int index) {
        this.source = source;
        this.index = index;
    }
}
