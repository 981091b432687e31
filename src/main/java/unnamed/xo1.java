package unnamed;

/**
 * The name ReversibleList uses for its reversed iterator.
 */
public final class xo1 extends IndexedIterator {
    public xo1(ReversibleList list, int index) {
        super(list, index);
    }
}
