/*
 * Continuation that stores the value it is resumed with and hands itself back to
 * ObserverRepository.runSuspend for the same host.
 */
package unnamed;

public final class CoroutineResume extends ContinuationBase2 {
    public Object result;
    public int labelBits;
    public CallTask dispatcher;
    public ObserverRepository stateHolder;
    public final ObserverRepository host;

    public CoroutineResume(ObserverRepository host, ContinuationBase2 completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit is set in labelBits before re-entering runSuspend, which receives this
        // object and can read both result and labelBits.
        this.labelBits |= Integer.MIN_VALUE;
        return ObserverRepository.runSuspend(this.host, this);
    }
}
