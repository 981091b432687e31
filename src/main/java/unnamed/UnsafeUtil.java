package unnamed;

import sun.misc.Unsafe;

public abstract class UnsafeUtil {
    /**
     * Returns true once the swap succeeds. Returns false only after the field has been seen
     * holding a value other than expected.
     */
    public static boolean casReference(Unsafe unsafe, a0 future, long offset, r expected, r update) {
        // Retry while the field still holds the expected value.
        do {
            if (unsafe.compareAndSwapObject(future, offset, expected, update)) {
                return true;
            }
        } while (unsafe.getObject(future, offset) == expected);
        return false;
    }
}
