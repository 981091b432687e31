package unnamed;

import kotlin.coroutines.CoroutineContext;

/** kotlin CoroutineContext.Element under the name the Job copy uses. */
public interface ContextElement extends CoroutineContext.Element {
}
