/*
 * Saves the state of a suspended runTransaction call on a DatabaseTransactionRunner so that the
 * call can be resumed.
 */
package unnamed;

public final class ResumeStateImpl extends ContinuationBase2 {
    public Object value;
    public int label;
    public final DatabaseTransactionRunner owner2;
    public DatabaseTransactionRunner owner;
    public DatabaseWrapper result;

    public ResumeStateImpl(final DatabaseTransactionRunner owner2, final ContinuationBase2 continuationBase2) {
        super(continuationBase2);
        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(final Object value) {
        this.value = value;
        // Resuming records the value, sets the sign bit of label, and re-enters runTransaction
        // with this object as the last argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner2.runTransaction(null, null, this);
    }
}
