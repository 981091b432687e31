package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalKey implements vw {
    public final ThreadLocal threadLocal;

    public ThreadLocalKey(ThreadLocal threadLocal) {
        this.threadLocal = threadLocal;
    }

    /**
     * Two keys match when Intrinsics.areEqual accepts their ThreadLocals. hashCode reads the same field, so a
     * null threadLocal makes hashCode throw NullPointerException.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThreadLocalKey)) {
            return false;
        }
        ThreadLocalKey key = (ThreadLocalKey) obj;
        if (Intrinsics.areEqual(this.threadLocal, key.threadLocal)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.threadLocal.hashCode();
    }

    @Override
    public final String toString() {
        return "ThreadLocalKey(threadLocal=" + this.threadLocal + ")";
    }
}
