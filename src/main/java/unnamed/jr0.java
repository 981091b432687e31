package unnamed;

import java.io.Serializable;

/**
 * Holds an int that c() returns. toString is delegated to am1.a.
 */
public abstract class jr0 extends kotlin.jvm.internal.Lambda implements Serializable {
    public final int i;

    public jr0(int i) {
        super(i);
        this.i = i;
    }

    public final int c() {
        return this.i;
    }

    @Override
    public final String toString() {
        return kotlin.jvm.internal.Reflection.renderLambdaToString(this);
    }
}
