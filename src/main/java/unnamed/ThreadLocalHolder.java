/*
 * Gives each thread its own lazily created ThreadContext. The first call on a thread builds a
 * ThreadContextImpl for it and caches it in the ThreadLocal, and later calls on that thread return
 * the same object.
 */
package unnamed;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal CURRENT = new ThreadLocal();

    public static ThreadContext getCurrent() {
        ThreadLocal holder = CURRENT;
        ThreadContext existing = (ThreadContext) holder.get();
        if (existing == null) {
            Thread thread = Thread.currentThread();
            existing = new ThreadContextImpl(thread);
            holder.set(existing);
        }
        return existing;
    }
}
