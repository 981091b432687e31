package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Pairs each element with its sort time and secondary key, worked out once: a FullImageDialogFragment.
 * The sorted pairs are unwrapped again with MapperFn 7/8.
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
        return new FullImageDialogFragment(element, ((Number) primary.invoke(element)).longValue(), secondary.invoke(element));
    }
}
