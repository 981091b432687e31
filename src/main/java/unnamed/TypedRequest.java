package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Adds no behaviour; joins kotlin's FunctionReferenceImpl (a bound function reference) with the
 * CatalogListener type.
 */
public final class TypedRequest extends FunctionReferenceImpl implements CatalogListener {
    public TypedRequest(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
