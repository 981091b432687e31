package unnamed;

import kotlin.jvm.functions.Function2;

/** A two-argument function (kotlin Function2), e.g. a suspend lambda taking a scope and its continuation. */
public interface SuspendFunction2 extends Function2<Object, Object, Object> {
}
