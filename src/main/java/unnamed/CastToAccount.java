package unnamed;

/**
 * Narrows a uw to ax; any other value, including null, yields null.
 */
public final class CastToAccount extends jr0 implements qg0 {
    public static final CastToAccount INSTANCE = new CastToAccount(1);

    public CastToAccount(int arity) {
        super(arity);
    }

    @Override
    public final Object a(Object obj) {
        uw e = (uw) obj;
        if (e instanceof ax) {
            return (ax) e;
        } else {
            return null;
        }
    }
}
