package unnamed;

/** SuspendFunction1 (kotlin Function1) whose implementations name their body apply(). */
@FunctionalInterface
public interface ObjectFunction extends SuspendFunction1 {
    @Override
    Object apply(Object value);

    @Override
    default Object invoke(Object value) {
        return apply(value);
    }
}
