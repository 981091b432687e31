package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Another name for the kotlin.collections facade ListUtils, plus Intrinsics.areEqual. */
public final class CollectionUtils3 extends ListUtils {
    private CollectionUtils3() {
    }

    public static boolean sameText(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
