/*
 * Contract that handles a key, given a save function and a continuation to resume.
 */
package unnamed;

public interface ActionHandler {
    Object handle(String key, SuspendFunction1 save, ContinuationBase2 resume);
}
