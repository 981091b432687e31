/*
 * Pooled record that wraps a delegate timeline and shifts it by offsetUs. Time arguments have the
 * offset subtracted before they reach the delegate, and times it returns have the offset added
 * back. The delegate must be set before any query, because each query null-checks it through
 * getClass().
 */
package unnamed;

import java.util.List;

public abstract class OffsetTimeline extends PooledRecord implements mz1 {
    public mz1 delegate;
    public long offsetUs;

    @Override
    public final int a(long timeUs) {
        mz1 inner = this.delegate;
        inner.getClass();
        return inner.a(timeUs - this.offsetUs);
    }

    @Override
    public final long b(int index) {
        mz1 inner = this.delegate;
        inner.getClass();
        return inner.b(index) + this.offsetUs;
    }

    @Override
    public final List c(long timeUs) {
        mz1 inner = this.delegate;
        inner.getClass();
        return inner.c(timeUs - this.offsetUs);
    }

    @Override
    public final int f() {
        mz1 inner = this.delegate;
        inner.getClass();
        return inner.f();
    }

    @Override
    public final void reset() {
        // Clears the inherited record fields and drops the delegate; offsetUs keeps its value.
        this.j = 0;
        this.timeUs = 0L;
        this.index = 0;
        this.ready = false;
        this.delegate = null;
    }
}
