package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Lazy sequence step: (source, mapper) flattens the Iterable (or Enumeration) each element maps
 * to; kind 1 drops elements whose key was seen before; kind 5 sorts with the comparator.
 */
public final class SequenceOp implements ElementSequence {
    private final Sequence<Object> result;

    public SequenceOp(Sequence<Object> source, Object mapper) {
        this.result = SequencesKt.flatMapIterable(source, value -> {
            Object mapped = ((Function1<Object, Object>) mapper).invoke(value);
            return mapped instanceof Enumeration ? Collections.list((Enumeration<Object>) mapped) : (Iterable<Object>) mapped;
        });
    }

    public SequenceOp(Sequence<Object> source, int kind, Object argument) {
        if (kind == 1) {
            this.result = SequencesKt.distinctBy(source, value -> ((Function1<Object, Object>) argument).invoke(value));
        } else if (kind == 5) {
            this.result = SequencesKt.sortedWith(source, (Comparator<Object>) argument);
        } else {
            throw new IllegalArgumentException("SequenceOp kind " + kind);
        }
    }

    @Override
    public Iterator<Object> iterator() {
        return result.iterator();
    }
}
