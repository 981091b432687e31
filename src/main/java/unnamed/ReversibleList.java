/*
 * List view with two modes, chosen by the constructor. Mode 1 presents a List in reverse order,
 * with a bounds-checked get and IndexedIterator for iteration. Mode 0 exposes the groups of the
 * Matcher held in an o9 as strings, group 0 included, and reads unmatched groups as empty strings.
 * Each mode supplies size through a() and elements through get, while searches fall through to the
 * f0 base.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;

import kotlin.collections.CollectionsKt;

public final class ReversibleList extends f0 {
    public final int mode;
    public final Object source;

    public ReversibleList(List source) {
        super(0);
        this.mode = 1;
        // getClass() rejects a null source list with NullPointerException at construction time.
        source.getClass();
        this.source = source;
    }

    @Override
    public final int a() {
        switch (this.mode) {
            case 0:
                // Matcher.groupCount excludes group 0, so one is added: a pattern with two groups
                // gives size 3.
                return ((Matcher) ((o9) this.source).j).groupCount() + 1;
            default:
                return ((List) this.source).size();
        }
    }

    @Override
    public boolean contains(Object element) {
        switch (this.mode) {
            case 0:
                // A non-String can never be an element in mode 0, so it returns false before the
                // inherited search runs.
                return (element instanceof String) && super.contains((String) element);
            default:
                return super.contains(element);
        }
    }

    @Override
    public final Object get(int i) {
        switch (this.mode) {
            case 0:
                String group = ((Matcher) ((o9) this.source).j).group(i);
                // Matcher.group returns null for a group that did not take part in the match; that
                // group is shown as an empty string here.
                return group == null ? "" : group;
            default:
                List list = (List) this.source;
                // Valid indices run from 0 to CollectionsKt.getLastIndex(this) inclusive. Index i reads source position
                // CollectionsKt.getLastIndex(this) - i, so if CollectionsKt.getLastIndex gives 4, index 0 reads element 4.
                if (i < 0 || i > CollectionsKt.getLastIndex(this)) {
                    // The message shows the rejected index followed by the valid range.
                    StringBuilder message = Strings.startMessage(i, "Element index ", " must be in range [");
                    message.append(new gp0(0, CollectionsKt.getLastIndex(this), 1));
                    message.append("].");
                    throw new IndexOutOfBoundsException(message.toString());
                }
                // Read from the end of the source list.
                return list.get(CollectionsKt.getLastIndex(this) - i);
        }
    }

    @Override
    public int indexOf(Object element) {
        switch (this.mode) {
            case 0:
                // Returns -1 for non-Strings, consistent with contains.
                return !(element instanceof String) ? -1 : super.indexOf((String) element);
            default:
                return super.indexOf(element);
        }
    }

    @Override
    public Iterator iterator() {
        switch (this.mode) {
            // Mode 1 iterates with IndexedIterator, starting at position 0 or at the given index. Mode 0 uses
            // the inherited iterators.
            case 1:
                return new IndexedIterator(this, 0);
            default:
                return super.iterator();
        }
    }

    @Override
    public int lastIndexOf(Object element) {
        switch (this.mode) {
            case 0:
                return !(element instanceof String) ? -1 : super.lastIndexOf((String) element);
            default:
                return super.lastIndexOf(element);
        }
    }

    @Override
    public ListIterator listIterator() {
        switch (this.mode) {
            case 1:
                return new IndexedIterator(this, 0);
            default:
                return super.listIterator();
        }
    }

    public ReversibleList(o9 matchResult) {
        super(0);
        // This constructor stores the o9 without the null check the List constructor applies.
        this.mode = 0;
        this.source = matchResult;
    }

    @Override
    public ListIterator listIterator(int index) {
        switch (this.mode) {
            case 1:
                // Mode 1 starts the iterator at the caller's index; other modes use the base
                // implementation.
                return new IndexedIterator(this, index);
            default:
                return super.listIterator(index);
        }
    }
}
