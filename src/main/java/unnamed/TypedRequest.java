package unnamed;

/**
 * Adds no behaviour; joins CallableRef with the CatalogListener type.
 */
public final class TypedRequest extends CallableRef implements CatalogListener {
    public TypedRequest(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
        super(arity, receiver, owner, name, signature, flags, variant);
    }
}
