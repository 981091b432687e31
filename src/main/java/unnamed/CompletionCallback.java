package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** kotlinx CompletionHandler: called with the cause (or null) when a job completes. */
public interface CompletionCallback extends Function1<Throwable, Unit> {
}
