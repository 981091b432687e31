/*
 * A ko0 that exposes l elements of the parent list m, starting at offset k. It reads through the
 * parent and returns the parent's array from c() instead of holding its own elements.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class jo0 extends ko0 {
    public final ko0 m;
    public final transient int k;
    public final transient int l;

    public jo0(ko0 list, int offset, int length) {
        this.m = list;
        this.k = offset;
        this.l = length;
    }

    @Override
    public final Object[] c() {
        return this.m.c();
    }

    @Override
    public final int d() {
        // End bound = parent start + k + l; for example, parent start 2, k 3 and l 4 give 9, with
        // e() returning 5.
        return this.m.e() + this.k + this.l;
    }

    @Override
    public final int e() {
        return this.m.e() + this.k;
    }

    @Override
    public final boolean f() {
        return true;
    }

    @Override
    public final Object get(int index) {
        // xe.h is handed the index and l, and the index is then shifted by k into the parent.
        xe.h(index, this.l);
        return this.m.get(index + this.k);
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final ko0 subList(int fromIndex, int toIndex) {
        // Nested sub-lists are taken straight from the parent with both bounds shifted by k, so
        // windows never wrap other windows.
        xe.n(fromIndex, toIndex, this.l);
        int k = this.k;
        return this.m.subList(fromIndex + k, toIndex + k);
    }

    @Override
    public final int size() {
        return this.l;
    }
}
