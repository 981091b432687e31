package unnamed;

/**
 * Moves focus one step for a D-pad left/right key that a KeyFilterListener of kind 0 filters.
 */
public interface DpadKeyHandler {
    void moveFocus(int delta);
}
