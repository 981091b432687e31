/*
 * Implements ParameterizedType as a value object holding a canonicalized owner, raw type and type
 * arguments. Equality against any ParameterizedType goes through TimeoutUtils.typesEqual. The
 * constructor rejects a null raw type, an inner non-static class without an owner, and null or
 * primitive arguments. The arguments are cloned on the way in and out, so callers cannot change
 * them.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class OwnedParameterizedType implements ParameterizedType, Serializable {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public OwnedParameterizedType(Type ownerType, Type rawType, Type... typeArguments) {
        Objects.requireNonNull(rawType);
        boolean standalone = true;
        if (rawType instanceof Class) {
            Class cls = (Class) rawType;
            boolean isStatic = Modifier.isStatic(cls.getModifiers());
            // A Class is marked not standalone only when it is non-static and has an enclosing
            // class; a top-level or static nested class passes with a null owner.
            if (!isStatic && cls.getEnclosingClass() != null) {
                standalone = false;
            }
            // an inner (non-static) class needs an owner type
            ConfigReader.checkArgument(ownerType != null || standalone);
        }
        // The owner check runs only for a Class raw type; other raw types accept a null owner.
        if (ownerType == null) {
            ownerType = null;
        } else {
            ownerType = TimeoutUtils.canonicalize(ownerType);
        }
        this.ownerType = ownerType;
        this.rawType = TimeoutUtils.canonicalize(rawType);
        this.typeArguments = (Type[]) typeArguments.clone();
        // Each argument is checked and then canonicalized in place, so stored arguments are never
        // null or primitive.
        for (int i = 0; i < this.typeArguments.length; i++) {
            Objects.requireNonNull(this.typeArguments[i]);
            TimeoutUtils.checkNotPrimitive(this.typeArguments[i]);
            this.typeArguments[i] = TimeoutUtils.canonicalize(this.typeArguments[i]);
        }
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ParameterizedType && TimeoutUtils.typesEqual(this, (ParameterizedType) other);
    }

    @Override
    public final Type[] getActualTypeArguments() {
        return (Type[]) this.typeArguments.clone();
    }

    @Override
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final int hashCode() {
        int hashCode = Arrays.hashCode(this.typeArguments);
        int i = hashCode ^ this.rawType.hashCode();
        Type type = this.ownerType;
        // A null owner adds 0 to the hash, so the hash is the XOR of the argument hash, the raw
        // type hash and the owner hash.
        int i2 = i ^ (type != null ? type.hashCode() : 0);
        return i2;
    }

    @Override
    public final String toString() {
        // With no arguments only the raw type name prints; otherwise it is "Raw<A, B>". The
        // builder is presized at 30 characters per type, so 2 arguments reserve 90.
        if (this.typeArguments.length == 0) {
            return TimeoutUtils.typeToString(this.rawType);
        }
        StringBuilder builder = new StringBuilder((this.typeArguments.length + 1) * 30);
        String str = TimeoutUtils.typeToString(this.rawType);
        builder.append(str);
        builder.append("<");
        String str2 = TimeoutUtils.typeToString(this.typeArguments[0]);
        builder.append(str2);
        int i = 1;
        while (i < this.typeArguments.length) {
            builder.append(", ");
            String str3 = TimeoutUtils.typeToString(this.typeArguments[i]);
            builder.append(str3);
            i++;
        }
        builder.append(">");
        return builder.toString();
    }
}
