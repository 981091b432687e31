package unnamed;

/** A zero-argument callback (kotlin Function0, body invoke()); another name of Task. */
@FunctionalInterface
public interface Invokable extends Task {
}
