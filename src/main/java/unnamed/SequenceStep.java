/*
 * Wraps one lazy Kotlin Sequence operation and hands out its iterator, so no element is mapped or
 * sorted until the iterator is used.
 */
package unnamed;

import java.util.Comparator;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** Lazy sequence step: (source, mapper) maps each element; kind 5 sorts with the comparator. */
public final class SequenceStep implements ElementSequence {
    private final Sequence<Object> result;

    public SequenceStep(Sequence<Object> source, Object mapper) {
        this.result = SequencesKt.map(source, value -> ((Function1<Object, Object>) mapper).invoke(value));
    }

    public SequenceStep(Sequence<Object> source, int kind, Object argument) {
        // Only kind 5 is accepted; any other kind throws at construction, before the source is
        // touched.
        if (kind != 5) throw new IllegalArgumentException("SequenceStep kind " + kind);
        this.result = SequencesKt.sortedWith(source, (Comparator<Object>) argument);
    }

    @Override
    public Iterator<Object> iterator() {
        return result.iterator();
    }
}
