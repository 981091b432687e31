package unnamed;

import kotlin.collections.EmptyList;

/** kotlin.collections.EmptyList under the names the call sites use; EmptyItems, EmptyValues and EmptyItemList extend it. */
public class m90 {
    public static final EmptyList i = EmptyList.INSTANCE;
    public static final EmptyList INSTANCE = EmptyList.INSTANCE;
    public static final EmptyList EMPTY = EmptyList.INSTANCE;
    public static final EmptyList EMPTY_LIST = EmptyList.INSTANCE;

    protected m90() {
    }
}
