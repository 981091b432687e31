package unnamed;

import java.io.Serializable;

/**
 * Holds an int that c() returns. toString is delegated to am1.a.
 */
public abstract class jr0 implements nh0, Serializable {
    public final int i;

    public jr0(int i) {
        this.i = i;
    }

    @Override
    public final int c() {
        return this.i;
    }

    @Override
    public final String toString() {
        return am1.a(this);
    }
}
