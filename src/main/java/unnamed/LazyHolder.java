package unnamed;

import kotlin.jvm.functions.Function0;

/** Another name for LazyValue (a `by lazy` value). */
public final class LazyHolder<T> extends LazyValue<T> {
    public LazyHolder(Function0<? extends T> initializer) {
        super(initializer);
    }
}
