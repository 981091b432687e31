package unnamed;

import kotlinx.coroutines.ChildHandle;

/** kotlinx ChildHandle: the link from a parent job to an attached child. */
public interface ChildLink extends ChildHandle {
}
