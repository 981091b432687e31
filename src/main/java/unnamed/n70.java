/*
 * Wraps any iterator so that each element comes out with its zero-based position as an
 * IndexedValue2, counting from the first next() call.
 */
package unnamed;

import java.util.Iterator;

import kotlin.collections.IndexedValue;
import kotlin.collections.IndexingIterator;

/**
 * kotlin's IndexingIterator (withIndex) with each element handed out as the app's IndexedValue2.
 */
public final class n70 implements Iterator<IndexedValue2> {
    private final IndexingIterator<?> iterator;

    public n70(Iterator<?> source) {
        this.iterator = new IndexingIterator<>(source);
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public IndexedValue2 next() {
        // Copies the index and value out of Kotlin's IndexedValue; the third next() gives index 2.
        IndexedValue<?> next = iterator.next();
        return new IndexedValue2(next.getIndex(), next.getValue());
    }
}
