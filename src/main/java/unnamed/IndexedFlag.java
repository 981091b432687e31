/*
 * Immutable pair of an index and an enabled flag; the constructor ignores its variant argument.
 */
package unnamed;

public final class IndexedFlag {
    public final int index;
    public final boolean enabled;

    public IndexedFlag(int variant, int index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }
}
