package unnamed;

import kotlinx.coroutines.ChildJob;

/** kotlinx ChildJob: the job a parent attaches as its child (app fields use kotlinx Job). */
public interface CancellableJob extends ChildJob {
}
