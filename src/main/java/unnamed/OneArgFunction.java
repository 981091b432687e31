package unnamed;

/** Another name for SuspendFunction1 (kotlin Function1, body invoke()). */
@FunctionalInterface
public interface OneArgFunction extends SuspendFunction1 {
}
