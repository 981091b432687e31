/*
 * Completion handler that walks a chain of child handles before letting its owner finish. For each
 * next handle it attaches a fresh ResumeOnCompletion to that child's continuation. Any result
 * other than Markers.SUSPENDED returns at once and leaves the rest of the walk to the attached
 * handler. With no handles left, the owner tries to complete with the stored result.
 */
package unnamed;

public final class ResumeOnCompletion extends CompletionNode {
    public final JobCore owner;
    public final CompletionState continuation;
    public final ChildHandle frame;
    public final Object result;

    public ResumeOnCompletion(JobCore owner, CompletionState continuation, ChildHandle frame, Object result) {
        this.owner = owner;
        this.continuation = continuation;
        this.frame = frame;
        this.result = result;
    }

    @Override
    public final void invoke(Throwable th) {
        Object obj;
        ChildHandle frame = JobCore.nextHandler(this.frame);
        JobCore owner = this.owner;
        CompletionState state = this.continuation;
        Object result = this.result;
        if (frame != null) {
            do {
                // The new handler keeps the same owner, state and result but continues from this
                // frame.
                if (ConfigReader.attach(frame.continuation, false, new ResumeOnCompletion(owner, state, frame, result), 1) != Markers.SUSPENDED) {
                    return;
                }
                frame = JobCore.nextHandler(frame);
            } while (frame != null);
            obj = result;
        } else {
            obj = result;
        }
        owner.finishResume(owner.tryMakeCompleting(state, obj));
    }
}
