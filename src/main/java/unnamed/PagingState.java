/*
 * Mutable page index and loading, error and end flags for paged loading.
 */
package unnamed;

public final class PagingState {
    public int pageIndex;
    public boolean isEnded;
    public boolean isError;
    public boolean isLoading;
}
