package unnamed;

/**
 * Another name for SuspendFunction1 (kotlin Function1). Implementations write a(), which is its
 * one abstract method, so a Java lambda or method reference (f::invoke) can stand for it.
 */
@FunctionalInterface
public interface qg0 extends SuspendFunction1 {
    @Override
    Object a(Object value);
}
