/*
 * Caches the first result of a delegate Supplier. The first get calls the delegate under lock,
 * stores value, then swaps in UNSET, so later calls skip locking.
 */
package unnamed;

public final class MemoizingSupplier implements Supplier {
    public Object value;

    public volatile Supplier delegate;

    @Override
    public final Object get() {
        if (this.delegate != UNSET) {
            synchronized (lock) {
                if (this.delegate != UNSET) {
                    this.value = this.delegate.get();
                    // This write comes after value, so the volatile write publishes value to
                    // threads that read UNSET.
                    this.delegate = UNSET;
                }
            }
        }
        return this.value;
    }

    public final Object lock = new Object();

    // Takes the place of the delegate once its value has been stored.
    public static final Sentinel UNSET = new Sentinel(3);

    public MemoizingSupplier(Supplier delegate) {
        this.delegate = delegate;
    }

    public final String toString() {
        Object delegate = this.delegate;
        return "Suppliers.memoize("
                + (delegate == UNSET
                ? "<supplier that returned " + value + ">" : delegate)
                + ")";
    }
}
