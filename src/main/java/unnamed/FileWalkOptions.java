/*
 * Adapts a Kotlin sequence to ElementSequence, applying the transformer to each element only as it
 * is iterated.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** A mapped sequence (kotlin's TransformingSequence, built by SequencesKt.map). */
public final class FileWalkOptions<T, R> implements ElementSequence<R> {
    private final Sequence<R> mapped;

    public FileWalkOptions(Sequence<? extends T> source, Function1<? super T, ? extends R> transformer) {
        // Mapping is lazy, so each new iterator runs the transformer again.
        this.mapped = SequencesKt.map(source, transformer);
    }

    @Override
    public Iterator<R> iterator() {
        return mapped.iterator();
    }
}
