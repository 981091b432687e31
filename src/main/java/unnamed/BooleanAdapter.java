/*
 * Passes a boolean to its superclass and answers v by delegating to the inherited n.
 */
package unnamed;

public final class BooleanAdapter extends lq0 implements u40 {
    public BooleanAdapter(final boolean flag) {
        super(flag);
    }

    @Override
    public final Object v(final ow resultCallback) {
        return this.n(resultCallback);
    }
}
