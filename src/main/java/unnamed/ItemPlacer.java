/*
 * Callback that places a list of items within a PlacementArea at a given x, y point.
 */
package unnamed;

import java.util.List;

public interface ItemPlacer {
    void place(List list, PlacementArea area, float x, float y);
}
