package unnamed;

/** Task (kotlin Function0) whose implementations name their body b(). */
@FunctionalInterface
public interface og0 extends Task {
    Object b();

    @Override
    default Object invoke() {
        return b();
    }
}
