/*
 * A lazy iterator that yields only the elements of an underlying iterator that pass a test. With
 * step 0 the test is an ElementPredicate; with step 1 it walks a SetIntersection's first
 * collection and keeps elements contained in its second. hasNext searches ahead and caches the
 * match in nextValue, and next hands it out and marks the cache empty. state records whether a
 * value is cached, a search is running or the source is exhausted, and Strings.stateKind maps it
 * to the branch taken.
 */
package unnamed;

import java.util.Iterator;

public final class FilteringIterator extends ReadOnlyIterator {
    public Object source;
    public Iterator iterator;
    public Object nextValue;
    /**
     * Starts at 2, meaning nothing is fetched yet; next also returns it to 2. The search sets 4, a
     * found value sets 1 and exhaustion sets 3.
     */
    public int state = 2;
    public int step;

    public FilteringIterator(SetIntersection setIntersection) {
        this.step = 1;
        this.source = setIntersection;
        this.iterator = setIntersection.first.iterator();
    }

    @Override
    public final boolean hasNext() {
        int i = this.state;
        if (i != 4) {
            switch (Strings.stateKind(i)) {
                case 0:
                    return true;
                case 2:
                    return false;
                case 1:
                default:
                    // 4 marks a search in progress, so a reentrant hasNext from inside the test
                    // reaches throwIllegalState.
                    this.state = 4;
                    int i2 = this.step;
                    Object next = null;
                    Object obj = this.source;
                    Iterator<Object> it = this.iterator;
                    switch (i2) {
                        case 0:
                            while (true) {
                                if (!it.hasNext()) {
                                    this.state = 3;
                                    break;
                                }
                                Object next2 = it.next();
                                if (((ElementPredicate) obj).apply(next2)) {
                                    next = next2;
                                    break;
                                }
                            }
                            break;
                        default:
                            while (true) {
                                if (!it.hasNext()) {
                                    this.state = 3;
                                    break;
                                }
                                Object next3 = it.next();
                                if (((SetIntersection) obj).second.contains(next3)) {
                                    next = next3;
                                    break;
                                }
                            }
                            break;
                    }
                    // On exhaustion nextValue stays null, and state 3 makes later hasNext calls
                    // return false without touching the source.
                    this.nextValue = next;
                    if (this.state == 3) {
                        return false;
                    }
                    this.state = 1;
                    return true;
            }
        }
        ThrowHelper.throwIllegalState();
        return false;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            ThrowHelper.throwNoSuchElement();
            return null;
        }
        // Resetting to 2 makes the next hasNext search again, and clearing nextValue drops the
        // reference to the returned element.
        this.state = 2;
        Object next = this.nextValue;
        this.nextValue = null;
        return next;
    }

    /**
     * Predicate form: step 0 selects the ElementPredicate branch in hasNext.
     */
    public FilteringIterator(Iterator iterator, ElementPredicate predicate) {
        this.step = 0;
        this.iterator = iterator;
        this.source = predicate;
    }

    public FilteringIterator() {
    }
}
