package unnamed;

import kotlin.jvm.functions.Function0;

/** Another name for LazyValue (a `by lazy` value). */
public final class PrefsLazy<T> extends LazyValue<T> {
    public PrefsLazy(Function0<? extends T> initializer) {
        super(initializer);
    }
}
