/*
 * Helpers over lazy element sequences: the first element, joining into a string, wrapping with a
 * transformer, taking a prefix, and copying into a list or set. The copying helpers skip building
 * a growable collection for zero or one element and return shared empty or singleton collections
 * instead, so an empty list and any set of size zero or one are immutable.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.EmptyList;

public abstract class SequenceUtils extends AbstractObjectsUtil {

    /**
     * Returns null both for an empty sequence and when the first element is itself null.
     */
    public static Object firstOrNull(FilteredSequence sequence) {
        SequenceIterator it = new SequenceIterator(sequence);
        return (!it.hasNext()) ? null : it.next();
    }

    public static String joinToString(ElementSequence sequence, String separator) {

        StringBuilder builder = new StringBuilder();
        int count = 0;
        // The empty prefix and postfix wrap the items; e.g. a, b, c joined with ", " give "a, b,
        // c", and an empty sequence gives "".
        builder.append((CharSequence)"");
        for (final Iterator iterator = sequence.iterator(); iterator.hasNext(); ) {
            final Object item = iterator.next();
            // The separator goes before every item except the first.
            if (++count > 1) {
                builder.append((CharSequence)separator);
            }
            // Formatting of each element is left to AppLocale.appendElement, with null as its last
            // argument.
            AppLocale.appendElement(builder, item, null);
        }
        builder.append((CharSequence)"");
        return builder.toString();
    }

    /**
     * Nothing is iterated here; the sequence and transformer are only wrapped into a
     * FilteredSequence for later iteration.
     */
    public static FilteredSequence transformSequence(ElementSequence sequence, qg0 transformer) {


        FileWalkOptions instance = new FileWalkOptions(sequence, transformer);
        FunctionDispatcher functionDispatcher = new FunctionDispatcher(19);
        return new FilteredSequence(instance , false , functionDispatcher);
    }

    public static ElementSequence take(ElementSequence sequence, int n) {
        // n == 0 gives the shared empty sequence; a TakeableSequence handles take itself, and any
        // other sequence is wrapped in a LimitedSequence.
        if (n >= 0) {
            if (n == 0) {
                return EmptyElementSequence.INSTANCE;
            } else {
                return (sequence instanceof TakeableSequence) ? ((TakeableSequence)sequence).take(n) : new LimitedSequence(sequence, n, 1);
            }
        } else {
            // For negative n, a message naming n goes to Logger2.error, and if that call returns,
            // take returns null.
            Logger2.error(Strings.surround(n, "Requested element count ", " is less than zero."));
        }
        return null;
    }
    /**
     * The iterator is consumed once; with two or more elements every item is copied in order into
     * a new ArrayList.
     */
    public static List toList(ElementSequence sequence) {
        final Iterator iterator = sequence.iterator();
        if (!iterator.hasNext()) {
            return EmptyList.INSTANCE;
        }
        final Object first = iterator.next();
        if (!iterator.hasNext()) {
            return CoroutineUtilsKt.singletonList(first);
        }
        final ArrayList list = new ArrayList();
        list.add(first);
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }

    public static Set toSet(FilteredSequence sequence) {
        final SequenceIterator iterator = new SequenceIterator(sequence);
        if (!iterator.hasNext()) {
            return kotlin.collections.EmptySet.INSTANCE;
        }
        final Object first = iterator.next();
        if (!iterator.hasNext()) {
            Set singleton = Collections.singleton(first);
            return singleton;
        }
        // LinkedHashSet keeps first-seen order and drops duplicates; e.g. a, b, a gives {a, b}.
        final LinkedHashSet set = new LinkedHashSet();
        set.add(first);
        while (iterator.hasNext()) {
            set.add(iterator.next());
        }
        return set;
    }
}
