/*
 * A closeable executor that runs a two-argument block, synchronously or not, with a continuation.
 */
package unnamed;

public interface RequestExecutor extends AutoCloseable {
    Object execute(boolean sync, SuspendFunction2 block, ContinuationBase2 continuation);
}
