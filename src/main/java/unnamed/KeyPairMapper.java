package unnamed;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Pairs each element with its sort key, worked out once: Pair(Pair(primary, secondary), element).
 * The sorted pairs are unwrapped again with MapperFn 7/8 (Pair.second).
 */
public final class KeyPairMapper implements Function1<Object, Object> {
    private final SuspendFunction1 primary;
    private final SuspendFunction1 secondary;

    public KeyPairMapper(SuspendFunction1 primary, SuspendFunction1 secondary, int kind) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public Object invoke(Object element) {
        return new Pair(new Pair(primary.invoke(element), secondary.invoke(element)), element);
    }
}
