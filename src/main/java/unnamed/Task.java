package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A no-argument callback: kotlin Function0, so a lambda can stand for it and Kotlin can invoke it.
 * Callers also reach the body as execute(), run() or call().
 */
@FunctionalInterface
public interface Task extends Function0<Object> {
    default Object execute() {
        return invoke();
    }

    default Object run() {
        return invoke();
    }

    default Object call() {
        return invoke();
    }
}
