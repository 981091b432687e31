/*
 * Holder for a Task whose toString is the task's own toString.
 */
package unnamed;

public final class ResultWrapper {
    public final Task delegate;

    public ResultWrapper(Task delegate) {
        this.delegate = delegate;
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
