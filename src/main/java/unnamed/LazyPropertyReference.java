/*
 * Property reference that serves as its own reflected form: resolve stores this in the inherited
 * reflected field on first use, and toString, equals and hashCode build on that and on the name,
 * signature and receiver held by ReferenceBase.
 */
package unnamed;

public final class LazyPropertyReference extends ReferenceBase implements Invokable, PropertyRef {
    public final boolean reflectionUnavailable;

    public LazyPropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        // Only bit 0 of flags is passed on: flags 3 gives true, flags 2 gives false.
        super(
                receiver,
                owner,
                name,
                signature,
                (flags & 0b1) == 0b1
        );
        // Always false here, so resolve never takes its early return.
        this.reflectionUnavailable = false;
    }

    @Override
    public final Object invoke() {
        // Yields the receiver's simple class name, not a stored value; a null receiver throws
        // NullPointerException.
        return receiver.getClass().getSimpleName();
    }

    @Override
    public final ReflectedCallable computeReflected() {
        ReflectionSupport.factory.getClass();
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (other instanceof LazyPropertyReference) {
            ReferenceBase ref = (LazyPropertyReference) other;
            return reflect().equals(ref.reflect()) &&
                    name.equals(ref.name) &&
                    signature.equals(ref.signature) &&
                    Checks.areEqual(receiver, ref.receiver);
        } else if (other instanceof PropertyRef) {
            // Any other PropertyRef decides equality itself, compared against this reference's
            // resolved form.
            return other.equals(resolve());
        } else {
            return false;
        }
    }

    // Caches this reference as its own reflected form on first use.
    public final ReflectedCallable resolve() {
        if (reflectionUnavailable) {
            return this;
        }
        ReflectedCallable reflected = this.reflected;
        if (reflected == null) {
            computeReflected();
            this.reflected = this;
            return this;
        }
        return reflected;
    }

    @Override
    public int hashCode() {
        // The receiver is left out, so references that differ only in receiver share a hash while
        // equals can still tell them apart.
        int hash = StringHelpers.mixHash(reflect().hashCode() * 31, 31, name);
        return signature.hashCode() + hash;
    }

    @Override
    public String toString() {
        ReflectedCallable reflected = resolve();
        return reflected != this ?
                reflected.toString() :
            StringHelpers.concat(
                new StringBuilder("property "),
                name,
                " (Kotlin reflection is not available)");
    }
}
