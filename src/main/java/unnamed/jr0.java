package unnamed;

import java.io.Serializable;

/**
 * kotlin's Lambda: holds the arity that c() returns; toString renders the lambda.
 */
public abstract class jr0 extends kotlin.jvm.internal.Lambda<Object> implements Serializable {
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
