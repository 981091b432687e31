package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument callback (kotlin Function1). Implementations name their body invoke(), accept()
 * or a(), and callers use any of these names, so each default forwards to the next one round the
 * ring invoke, accept, a; an implementation must override one of them. qg0 extends it.
 */
public interface SuspendFunction1 extends Function1<Object, Object> {
    @Override
    default Object invoke(Object value) {
        return accept(value);
    }

    default Object accept(Object value) {
        return a(value);
    }

    default Object a(Object value) {
        return invoke(value);
    }
}
