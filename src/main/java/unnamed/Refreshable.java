package unnamed;

/**
 * Single-method contract for anything that can be told to refresh.
 */
public interface Refreshable {
    void refresh();
}
