package unnamed;

import kotlin.sequences.Sequence;

/** kotlin.sequences.Sequence under the name the sequence helpers use. */
public interface ElementSequence<T> extends Sequence<T> {
}
