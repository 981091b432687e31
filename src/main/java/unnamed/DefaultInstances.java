/*
 * Holds a single SharedState instance, created when the class initializes.
 */
package unnamed;

public abstract class DefaultInstances {
    public static final SharedState INSTANCE = new SharedState();
}
