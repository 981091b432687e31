package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument callback: kotlin Function1, so a lambda can stand for it and Kotlin can invoke
 * it. Callers also reach the body as accept(), apply() or a(). qg0, ObjectFunction and
 * OneArgFunction are other names for it (the first two with the body named a() and apply()).
 */
@FunctionalInterface
public interface SuspendFunction1 extends Function1<Object, Object> {
    default Object accept(Object value) {
        return invoke(value);
    }

    default Object apply(Object value) {
        return invoke(value);
    }

    default Object a(Object value) {
        return invoke(value);
    }
}
