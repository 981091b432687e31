package unnamed;

import java.util.Iterator;

/** A list seen as a lazy sequence (kotlin asSequence), the start of the sort pipelines in TimestampUtils. */
public final class IterableSequence implements ElementSequence<Object> {
    private final Iterable<?> items;

    public IterableSequence(int kind, Iterable<?> items) {
        this.items = items;
    }

    @Override
    public Iterator<Object> iterator() {
        return (Iterator<Object>) items.iterator();
    }
}
