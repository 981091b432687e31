/*
 * Each call builds its own SurfaceControl transaction, which the caller fills and then applies or
 * closes.
 */
package unnamed;

import android.view.SurfaceControl;

/**
 * A new, empty SurfaceControl transaction.
 */
public final class Transactions {
    private Transactions() {
    }

    public static SurfaceControl.Transaction create() {
        return new SurfaceControl.Transaction();
    }
}
