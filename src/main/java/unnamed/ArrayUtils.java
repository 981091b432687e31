package unnamed;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

/** kotlin.collections.ArraysKt under the names the call sites use (plus the ListUtils facade). */
public class ArrayUtils extends ListUtils {
    protected ArrayUtils() {
    }

    /** The non-null elements in order, as an ArrayList. */
    @SafeVarargs
    public static <T> ArrayList<T> asList(T... items) {
        return new ArrayList<>(ArraysKt.filterNotNull(items));
    }

    @SafeVarargs
    public static <T> ArrayList<T> toArrayList(T... items) {
        return new ArrayList<>(ArraysKt.filterNotNull(items));
    }

    @SafeVarargs
    public static <T> ArrayList<T> k0(T... items) {
        return new ArrayList<>(ArraysKt.filterNotNull(items));
    }

    /**
     * joinToString$default over an array. Mask bit 1 unset means the call site gave its own
     * separator, which was ",".
     */
    public static <T> String joinToString(T[] items, Function1 transform, int mask) {
        return ArraysKt.joinToString(items, (mask & 1) != 0 ? ", " : ",", "", "", -1, "...",
                (mask & 32) != 0 ? null : transform);
    }
}
