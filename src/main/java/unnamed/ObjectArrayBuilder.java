package unnamed;

import java.util.Arrays;
import java.util.Collection;

public abstract class ObjectArrayBuilder {
  public Object[] contents;
  public boolean copyOnWrite;
  public int size;

  /**
   * Initial capacity must be non-negative; a capacity of 0 is allowed and grows on the first add.
   */
  public ObjectArrayBuilder(int initialCapacity) {
    ArgumentChecks.checkNonNegative(initialCapacity, "initialCapacity");
    this.contents = new Object[initialCapacity];
    this.size = 0;
  }

  public abstract ObjectArrayBuilder add(Object element);

  public final void addElement(Object element) {
    if (element == null) {
      throw new NullPointerException();
    }
    ensureCapacity(1);
    contents[size++] = element;
  }

  public final void addAll(Iterable<?> elements) {
    if (elements instanceof Collection) {
      Collection<?> collection = (Collection<?>) elements;
      ensureCapacity(collection.size());
      if (collection instanceof CopyableCollection) {
        // Room for collection.size() more elements was reserved just above, so the copy writes
        // straight into contents; its return value becomes the new size.
        this.size = ((CopyableCollection) collection).copyIntoArray(size, this.contents);
        return;
      }
    }

    // Non-collections and plain collections go through add, one element at a time.
    for (Object o : elements) {
      add(o);
    }
  }

  /** Expand the capacity of the builder so it can accept {@code count} more elements. */
  public final void ensureCapacity(int count) {
    Object[] contents = this.contents;
    int length = contents.length;
    int capacity = expandCapacity(length, this.size + count);
    // copyOnWrite forces a fresh array even when capacity suffices, so an array that is also held
    // elsewhere is never written to.
    if (capacity > length || this.copyOnWrite) {
      this.contents = Arrays.copyOf(this.contents, capacity);
      this.copyOnWrite = false;
    }
  }

  /**
   * Returns an array capacity that can hold a minimum number of elements.
   *
   * <p>If the required value is negative, meaning it exceeded {@code Integer.MAX_VALUE}, the
   * failure is reported and 0 is returned.
   *
   * @param oldCapacity the old array capacity
   * @param minCapacity the minimum required capacity
   * @return the old capacity if it suffices, otherwise a capacity at least as large as the minimum
   */
  public static int expandCapacity(int oldCapacity, int minCapacity) {
    if (minCapacity < 0) {
      Failures.fail("cannot store more than MAX_VALUE elements");
      return 0;
    }
    if (minCapacity <= oldCapacity) {
      return oldCapacity;
    }
    // careful of overflow!
    int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
    if (newCapacity < minCapacity) {
      // Still too small, so round up to a power of two, e.g. minCapacity 100 gives
      // highestOneBit(99) = 64, doubled to 128.
      newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
    }
    // Past 2^30 the doubling wraps negative, so clamp to Integer.MAX_VALUE.
    if (newCapacity < 0) {
      newCapacity = Integer.MAX_VALUE;
    }
    return newCapacity;
  }
}
