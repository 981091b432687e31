/*
 * Implements IdentityHashSource with a fixed identity hash and keeps the given Database as its
 * delegate.
 */
package unnamed;

public final class IdentityHashProvider implements IdentityHashSource {

    public final Database delegate;

    public IdentityHashProvider(Database database) {
        this.delegate = database;
    }

    @Override
    public final int getIdentityHash() {
        return 1718776947;
    }
}
