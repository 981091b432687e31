/*
 * Key made of a size and a Bitmap.Config. Equality and hashing use only those two fields, so the
 * pool reference plays no part in matching keys.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapKey implements wg1 {
    public final ky0 pool;
    public int size;
    public Bitmap.Config config;

    public BitmapKey(ky0 pool) {
        this.pool = pool;
    }

    @Override
    public final void a() {
        pool.a(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BitmapKey) {
            BitmapKey other = (BitmapKey) obj;
            return this.size == other.size && z92.b(this.config, other.config);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hash is size * 31 plus the config's hash, with a null config adding 0; for example, size
        // 4 and a null config give 124.
        int i = this.size * 31;

        Bitmap.Config config = this.config;
        return i + (config != null ? config.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return fv1.c(this.size, this.config);
    }
}
