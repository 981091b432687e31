package unnamed;

/** Another name for SuspendFunction1 (kotlin Function1); implementations override a(). */
public interface qg0 extends SuspendFunction1 {
}
