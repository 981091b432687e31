package unnamed;

import android.os.SystemClock;

/**
 * Small functions picked by kind: 9 is PairingServer's clock (invoke gives the uptime in ms), 11
 * is TitleFilter's check that a category name is adult (apply).
 */
public final class IndexedFunction implements Task {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 9) {
            throw new IllegalStateException("No invoke for kind " + kind);
        }
        return SystemClock.uptimeMillis();
    }

    public Object apply(Object arg) {
        if (kind != 11) {
            throw new IllegalStateException("No apply for kind " + kind);
        }
        return TitleFilter.isAdultName((String) arg);
    }
}
