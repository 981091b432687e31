/*
 * Computes a value once on first getValue() and caches it, using compare-and-set so that when
 * threads race, all of them return the first value stored. The initializer is dropped after a
 * successful store, and toString reports the value only once it exists.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeLazy implements LazyMethod, Serializable {
    /**
     * Set to null once a value is stored, so it can be released and is not run again by later
     * callers.
     */
    public volatile Task initializer;
    // Holds the computed value; VALUE_UPDATER looks this field up by name.
    public volatile Object j = PosterHelper.UNINITIALIZED;
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "j");

    @Override
    public final Object getValue() {
        Object result = this.j;
        PosterHelper uninitialized = PosterHelper.UNINITIALIZED;
        if(result != uninitialized) {
            return result;
        }

        // A null initializer means another thread already stored the value.
        Task initializer = this.initializer;
        if(initializer != null) {
            // Racing threads may each run the initializer, but only one result gets stored.
            result = initializer.invoke();
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = SafeLazy.VALUE_UPDATER;
            do {
                // Only the first thread to swap out the marker publishes its result and clears the
                // initializer.
                if(atomicReferenceFieldUpdater.compareAndSet(this, uninitialized, result)) {
                    this.initializer = null;
                    return result;
                }
            }
            while(atomicReferenceFieldUpdater.get(this) == uninitialized);
        }

        return this.j;
    }

    @Override
    public final String toString() {
        // Checks the field directly so printing never triggers the computation.
        if(this.j != PosterHelper.UNINITIALIZED) {
            return String.valueOf(this.getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
