/*
 * Answers SortedSet queries from the keys of a SortedMap. Range views wrap the matching sub-map in
 * a new p0 that shares the same c81.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class p0 extends k0 implements SortedSet {
    public final c81 k;

    public p0(c81 multiMap, SortedMap sortedMap) {
        super(multiMap, sortedMap);
        this.k = multiMap;
    }

    /**
     * Returns the inherited i cast to SortedMap, so the backing map must be sorted. first and last
     * throw NoSuchElementException when it is empty.
     */
    public SortedMap a() {
        return (SortedMap) i;
    }

    public final Comparator comparator() {
        return a().comparator();
    }

    public final Object first() {
        return a().firstKey();
    }

    public SortedSet headSet(Object obj) {
        return new p0(this.k, a().headMap(obj));
    }

    public final Object last() {
        return a().lastKey();
    }

    public SortedSet subSet(Object obj, Object obj2) {
        return new p0(this.k, a().subMap(obj, obj2));
    }

    public SortedSet tailSet(Object obj) {
        return new p0(this.k, a().tailMap(obj));
    }
}
