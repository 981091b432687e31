package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

/** The app's name for kotlin's shared empty read-only map (MapsKt.emptyMap()). */
public final class EmptyMap {
    public static final Map INSTANCE = MapsKt.emptyMap();

    private EmptyMap() {
    }
}
