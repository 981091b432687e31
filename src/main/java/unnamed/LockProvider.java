/*
 * Exposes a lock object through n(): the no-argument constructor creates a new Object, while the
 * other uses the one supplied. c() is empty, and apply returns g70.a after null-checking
 * mediaItem.b.
 */
package unnamed;

import java.util.HashMap;

public final class LockProvider implements xz {
    public final Object lock;

    public LockProvider() {
        this.lock = new Object();
    }

    public LockProvider(Object obj) {
        this.lock = obj;
    }

    public static lp0 create(FavoritesStore favoritesStore) {
        new ContextTask(11);
        favoritesStore.getClass();
        new HashMap<>();
        throw null;
    }

    public g70 apply(s21 mediaItem) {
        mediaItem.b.getClass();
        mediaItem.b.getClass();
        return g70.a;
    }

    @Override
    public void c() {
    }

    @Override
    public Object n() {
        return this.lock;
    }
}
