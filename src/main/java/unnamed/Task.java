package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A no-argument callback (kotlin Function0). Implementations name their body execute(), run(),
 * call() or invoke(), and callers use any of these names, so each default forwards to the next
 * one round the ring invoke, execute, run, call; an implementation must override one of them.
 */
public interface Task extends Function0<Object> {
    @Override
    default Object invoke() {
        return execute();
    }

    default Object execute() {
        return run();
    }

    default Object run() {
        return call();
    }

    default Object call() {
        return invoke();
    }
}
