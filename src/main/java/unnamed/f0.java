package unnamed;

import kotlin.collections.AbstractList;

/**
 * The name callers use for kotlin's read-only AbstractList; a() is its size. The int argument
 * of the constructor is not used.
 */
public abstract class f0 extends AbstractList {
    protected f0(int unused) {
    }

    public abstract int a();

    @Override
    public final int getSize() {
        return a();
    }
}
