/*
 * Marks whether any job up this job's parent chain reports isScopedActive as true. The constructor
 * links the parent, then follows ContinuationHandler handles upward through stateUpdater until one
 * job answers true or the chain ends. The result is fixed at construction and returned by
 * isScopedActive.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class ParentLinkedJob extends CancellableJob {
    public final boolean isSupervisorChain;

    public ParentLinkedJob(CoroutineJob coroutineJob) {
        super(true);
        JobListenerNode parentNode;
        attachParent(coroutineJob);
        AtomicReferenceFieldUpdater<CancellableJob, Object> atomicReferenceFieldUpdater = stateUpdater;
        // Right after attachParent, the state slot holds the parent link; any other handle type
        // means there is no parent to walk.
        JobHandle handle = (JobHandle) atomicReferenceFieldUpdater.get(this);
        if (handle instanceof ContinuationHandler) {
            parentNode = (ContinuationHandler) handle;
        } else {
            parentNode = null;
        }
        boolean handled = false;
        // walk up the parent chain until some ancestor reports true
        if (parentNode != null) {
            CancellableJob job = parentNode.getJob();
            while (true) {
                if (job.isScopedActive()) {
                    handled = true;
                    break;
                }
                JobHandle ancestorHandle = (JobHandle) atomicReferenceFieldUpdater.get(job);
                JobListenerNode ancestorNode = ancestorHandle instanceof ContinuationHandler ? (ContinuationHandler) ancestorHandle : null;
                // A job whose state is not a ContinuationHandler has no further parent, so the
                // walk stops with false.
                if (ancestorNode == null) {
                    break;
                } else {
                    job = ancestorNode.getJob();
                }
            }
        }
        this.isSupervisorChain = handled;
    }

    @Override // unnamed.CancellableJob
    public final boolean isScopedCancelling() {
        // Always true, whatever the parent chain held.
        return true;
    }

    @Override // unnamed.CancellableJob
    public final boolean isScopedActive() {
        return this.isSupervisorChain;
    }
}
