package unnamed;

import kotlinx.coroutines.DisposableHandle;

/** kotlinx DisposableHandle returned by invokeOnCompletion. */
public interface Completion extends DisposableHandle {
}
