/*
 * Implements java.lang.reflect.WildcardType with exactly one upper bound and at most one lower
 * bound, both canonicalized through CoroutineUtils2. A lower-bounded wildcard must declare Object
 * as its upper bound. equals delegates to CoroutineUtils2.typesEqual, so it can match other
 * WildcardType implementations. The getters build arrays from the stored fields.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Objects;

public final class WildcardTypeImpl implements WildcardType, Serializable {
    public final Type lowerBound;

    public final Type upperBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        int len = lowerBounds.length;
        // Two lower bounds, or anything other than one upper bound, are rejected before the bounds
        // are read.
        ArgumentChecks.checkArgument(len <= 1);
        ArgumentChecks.checkArgument(upperBounds.length == 1);

        if (lowerBounds.length == 1) {
            Objects.requireNonNull(lowerBounds[0]);
            CoroutineUtils2.checkNotPrimitive(lowerBounds[0]);
            // A "? super" wildcard with an upper bound other than Object.class is rejected.
            ArgumentChecks.checkArgument(upperBounds[0] == Object.class);
            lowerBound = CoroutineUtils2.canonicalize(lowerBounds[0]);
            upperBound = Object.class;
        } else {
            Objects.requireNonNull(upperBounds[0]);
            CoroutineUtils2.checkNotPrimitive(upperBounds[0]);
            lowerBound = null;
            upperBound = CoroutineUtils2.canonicalize(upperBounds[0]);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof WildcardType &&
                CoroutineUtils2.typesEqual(this, (WildcardType) obj);
    }

    @Override
    public final Type[] getLowerBounds() {
        Type lb = lowerBound;
        return lb != null ?
                new Type[]{lb} :
                CoroutineUtils2.EMPTY_TYPE_ARRAY;
    }

    @Override
    public final Type[] getUpperBounds() {
        Type t = upperBound;
        // A new array on each call, so callers cannot change upperBound through it.
        return new Type[]{t};
    }

    @Override
    public final int hashCode() {
        Type t = lowerBound;
        int i1 = 1;
        // Without a lower bound, the hash is 1 ^ (upperBound.hashCode() + 31).
        if (t != null) i1 = t.hashCode() + 31;
        return i1 ^ (upperBound.hashCode() + 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb;
        Type lowerBound = this.lowerBound;
        if (lowerBound != null) {
            sb = new StringBuilder("? super ");
            sb.append(CoroutineUtils2.typeToString(lowerBound));
            return sb.toString();
        }
        Type type = this.upperBound;
        // An Object upper bound with no lower bound prints as a bare "?".
        if (type == Object.class) return "?";
        sb = new StringBuilder("? extends ");
        sb.append(CoroutineUtils2.typeToString(type));
        return sb.toString();
    }
}
