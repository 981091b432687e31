/*
 * Stateless value: every EmptySingleton equals every other, and its hash comes from the class, so
 * all instances share one hash.
 */
package unnamed;

public final class EmptySingleton extends BaseValue {
    public static final EmptySingleton INSTANCE = new EmptySingleton();

    @Override
    public final boolean equals(Object object) {
        return object instanceof EmptySingleton;
    }

    @Override
    public final int hashCode() {
        return EmptySingleton.class.hashCode();
    }
}
