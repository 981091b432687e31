package unnamed;

/**
 * SuspendFunction1 (kotlin Function1) whose implementations name their body a(); being a
 * functional interface, a Java lambda or method reference (f::invoke) can stand for it.
 */
@FunctionalInterface
public interface qg0 extends SuspendFunction1 {
    @Override
    Object a(Object value);

    @Override
    default Object invoke(Object value) {
        return a(value);
    }
}
