/*
 * A future that counts as cancelled when its stored result is a CancelledException.
 */
package unnamed;

public final class CancellableFuture extends AbstractFutureBase {

    @Override
    public boolean isCancelled() {
        return this.result instanceof CancelledException;
    }
}
