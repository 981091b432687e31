package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

/** kotlin.collections.MapsKt (plus the ListUtils facade). */
public final class MapHelpers extends ListUtils {
    private MapHelpers() {
    }

    /** The value for key; throws NoSuchElementException when the map has none. */
    public static <K, V> V getValue(Map<K, ? extends V> map, K key) {
        return MapsKt.getValue(map, key);
    }
}
